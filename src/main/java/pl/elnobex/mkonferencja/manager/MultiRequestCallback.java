/*
 * One OkHttp callback class serves four request sources, chosen by kind. Kinds 0 to 2 come from
 * the first constructor, with the owner set to a ConferenceSyncManager, UserService or WallManager
 * and the payload set to a String. Kind 3 comes from the second constructor, with the owner set to
 * an InvitationStatus and the payload set to a MeetingRepository. A network failure goes to the
 * handleFailure of the matching object. A response body is parsed once, then passed on as a
 * success or handed to ApiManager.handleErrorResponse with a RetryTask that can repeat the
 * request.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.meeting.InvitationStatus;
import app.meeting.MeetingRepository;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import retry.RetryTask;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class MultiRequestCallback implements Callback {
    public final int kind;
    public final ResultCallback callback;
    public final int requestCode;
    public final Object owner;
    public final Object payload;

    /**
     * n must be 0, 1 or 2. Any other value reaches the default branches, which cast payload to
     * MeetingRepository.
     */
    public MultiRequestCallback(ApiManager apiManager, ResultCallback callback, int requestCode, String log, int n) {
        this.kind = n;
        this.owner = apiManager;
        this.callback = callback;
        this.requestCode = requestCode;
        this.payload = log;
    }

    /**
     * The roles of the fields are swapped compared with the first constructor: owner holds the
     * status and payload holds the repository.
     */
    public MultiRequestCallback(int requestCode, ResultCallback callback, InvitationStatus status, MeetingRepository repository) {
        this.kind = 3;
        this.payload = repository;
        this.callback = callback;
        this.requestCode = requestCode;
        this.owner = status;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.kind) {
            case 0:
                ((ConferenceSyncManager) this.owner).handleFailure(this.callback);
                return;
            case 1:
                ((UserService) this.owner).handleFailure(this.callback);
                return;
            case 2:
                ((WallManager) this.owner).handleFailure(this.callback);
                return;
            default:
                // Only this branch checks call, and it throws NullPointerException when call is
                // null.
                Intrinsics.checkNotNullParameter(call, "call");
                ((MeetingRepository) this.payload).handleFailure(this.callback);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Success means an HTTP code from 200 to 299. It is read before the body is parsed.
        boolean success = response.isSuccessful();
        switch (this.kind) {
            case 0:
                ConferenceSyncManager confManager = (ConferenceSyncManager) this.owner;
                JSONObject resp = ApiManager.parseResponse(response);
                if (success) {
                    confManager.handleSuccess(this.callback, resp);
                    return;
                } else {
                    // The RetryTask keeps this callback, the request code, the payload and the
                    // result callback, so a retry can send the same request again.
                    ApiManager.handleErrorResponse(response, resp, this.callback, new RetryTask(this, this.requestCode, (String) this.payload, this.callback, 1));
                    return;
                }
            case 1:
                UserService connectivityUtils = (UserService) this.owner;
                JSONObject resp2 = ApiManager.parseResponse(response);
                if (success) {
                    connectivityUtils.handleCompletion(this.callback);
                    return;
                } else {
                    ApiManager.handleErrorResponse(response, resp2, this.callback, new RetryTask(this, this.requestCode, (String) this.payload, this.callback, 2));
                    return;
                }
            case 2:
                WallManager wallManager = (WallManager) this.owner;
                JSONObject resp3 = ApiManager.parseResponse(response);
                if (success) {
                    // The entry response is applied to the manager before handleCompletion is
                    // called.
                    WallManager.applyEntryResponse(wallManager, this.requestCode, resp3);
                    wallManager.handleCompletion(this.callback);
                    return;
                } else {
                    ApiManager.handleErrorResponse(response, resp3, this.callback, new RetryTask(this, this.requestCode, (String) this.payload, this.callback, 3));
                    return;
                }
            default:
                MeetingRepository meetingRepository = (MeetingRepository) this.payload;
                JSONObject resp4 = ApiManager.parseResponse(response);
                if (success) {
                    meetingRepository.handleCompletion(this.callback);
                    return;
                } else {
                    // Unlike the other kinds, this retry is built from the repository and the
                    // status rather than from this callback.
                    ApiManager.handleErrorResponse(response, resp4, this.callback, new RetryTask(meetingRepository, this.requestCode, (InvitationStatus) this.owner, this.callback, 4));
                    return;
                }
        }
    }
}
