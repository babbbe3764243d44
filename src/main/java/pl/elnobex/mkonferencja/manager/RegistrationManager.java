/*
 * Sends registration requests through the ApiManager helpers: fetching the registration data,
 * submitting answers and photos as a multipart form, registering agenda items, advancing a step by
 * token, and starting a payment. Each URL is the credentials' base URL plus a registration path
 * plus ApiManager.getQueryParams(). Each reply goes to a callback that reports to the given
 * ResultCallback. After an error response, a submission or payment can be repeated through a task
 * or lambda that calls the same method with the same arguments.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks2.ResponseCallback;
import okhttp3.Call;
import okhttp3.MultipartBody;
import pl.elnobex.mkonferencja.MKApp;
import app.network.callbacks.ResultCallback;
import app.json.JsonUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import ipc.MessengerIpcClient;

public final class RegistrationManager extends ApiManager {

    public int step = 0;

    public RegistrationManager(@NonNull Context context) {
        super(context);
    }

    public final Call getRegistrationData(@NonNull final ResultCallback listener) {

        MKApp app = MKApp.instance;
        String url = app.getCredentials().getBaseUrl() + "/registration/get-data.json" + ApiManager.getQueryParams();

        Call call = get(url);
        call.enqueue(new ResponseCallback(this, listener, 3));
        return call;
    }

    public final void submitRegistration(int registrationId, @NonNull JSONArray answers,
                                         @Nullable JSONArray photos, @Nullable JSONArray agendaItems,
                                         @NonNull final ResultCallback listener) {

        MKApp app = MKApp.instance;
        String url = app.getCredentials().getBaseUrl() + "/registration/" + registrationId + "/register.json" + ApiManager.getQueryParams();
        MultipartBody.Builder multipart = new MultipartBody.Builder();
        multipart.setType(MultipartBody.FORM);
        // Each answer becomes one form field named by its "id", with its "a" value as text.
        if (!JsonUtils.isNullOrEmptyArray(answers)) {
            for (int i = 0; i < answers.length(); ++i) {
                JSONObject fieldItem = answers.optJSONObject(i);
                multipart.addFormDataPart(fieldItem.optString("id"), fieldItem.optString("a"));
            }
        }
        if (!JsonUtils.isNullOrEmptyArray(agendaItems)) {
            // The agenda items go as one text field holding the whole array's JSON, for example
            // [3,7] when the array holds those ids.
            multipart.addFormDataPart("agendaItems", agendaItems.toString());
        }
        // These two fields are sent with every submission, whatever the arguments.
        multipart.addFormDataPart("device_type", "android");
        multipart.addFormDataPart("app_version", "2024.2.1");
        if (photos != null) {
            for (int i = 0; i < photos.length(); ++i) {
                JSONObject photo = photos.optJSONObject(i);
                // Each photo's "a" value is a local file path, and a path with no file behind it
                // is skipped without an error. An existing file is uploaded as JPEG under a random
                // UUID file name, in the field named by "id".
                File file = new File(photo.optString("a"));
                if (file.exists()) {
                    multipart.addFormDataPart(photo.optString("id"), UUID.randomUUID().toString() + ".jpeg",
                            RequestBody.create(file, MediaType.get("image/jpeg")));
                }
            }
        }
        Call call = postMultipart(url, multipart);
        // The callback keeps every argument so an error response can resubmit the same form.
        call.enqueue(new RegistrationCallback(this, listener, registrationId, answers, photos, agendaItems));
    }

    public final void registerAgendaItems(@NonNull JSONArray agendaIds, @NonNull final ResultCallback listener) {

        MKApp app = MKApp.instance;
        String url = app.getCredentials().getBaseUrl() + "/registration/register.json" + ApiManager.getQueryParams();
        JSONObject data = new JSONObject();
        try {
            // On a JSONException the error is printed and the request still goes out, without the
            // agendaItems key.
            data.put("agendaItems", agendaIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = postJson(url, data);
        // TaskRunner kind 4 calls registerAgendaItems again with the same array and listener.
        call.enqueue(new MessengerIpcClient(this, listener, agendaIds, 3));
    }

    /**
     * The answers given as one object (field id to value), sent as the list of {"id", "a"} pairs
     * the other form takes. A null object sends no answers.
     */
    public final void submitRegistration(int registrationId, @Nullable JSONObject answers,
                                         @Nullable JSONArray photos, @Nullable JSONArray agendaItems,
                                         @NonNull final ResultCallback listener) {
        JSONArray answerList = new JSONArray();
        if (answers != null) {
            // Example: {"q1":"yes","q2":"no"} becomes
            // [{"id":"q1","a":"yes"},{"id":"q2","a":"no"}], in the order the object's keys
            // iterate. A pair that fails to build is printed and left out.
            java.util.Iterator<String> keys = answers.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    JSONObject fieldItem = new JSONObject();
                    fieldItem.put("id", key);
                    fieldItem.put("a", answers.opt(key));
                    answerList.put(fieldItem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // For a null object an empty list is passed on, so only the agenda items, photos and fixed
        // fields are sent.
        submitRegistration(registrationId, answerList, photos, agendaItems, listener);
    }

    public final void increaseStep(String code, @NonNull final ResultCallback listener) {
        MKApp app = MKApp.instance;
        String url = app.getCredentials().getBaseUrl() + "/registration/increase-step.json" + ApiManager.getQueryParams();
        JSONObject data = new JSONObject();
        try {
            data.put("token", code);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        Call call = postJson(url, data);
        call.enqueue(new MessengerIpcClient(this, listener, code, 2));
    }

    /**
     * The pay request of the payment screen: the request body has the form {"agendaItems": [...],
     * "accompanyingPerson": true|false}. The reply ({"redirectUrl": link of the payment page}) goes to
     * the listener's onData, an error to its onResult, both on the main looper.
     */
    public final void pay(@NonNull final JSONArray agendaItems, final boolean accompanyingPerson, @NonNull final ResultCallback listener) {
        MKApp app = MKApp.instance;
        String url = app.getCredentials().getBaseUrl() + "/registration/payment.json" + ApiManager.getQueryParams();
        JSONObject data = new JSONObject();
        try {
            data.put("agendaItems", agendaItems);
            data.put("accompanyingPerson", accompanyingPerson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postJson(url, data).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull java.io.IOException e) {
                // A network failure is reported through postResult as a MessengerIpcClient built
                // with 0 and null.
                postResult(listener, new MessengerIpcClient(0, null));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                JSONObject json = ApiManager.getJsonBody(response);
                if (response.isSuccessful()) {
                    postData(listener, json);
                } else {
                    // The lambda repeats pay with the same three arguments, so whatever
                    // processResponse does with it resends the identical request.
                    ApiManager.processResponse(response, json, listener, () -> pay(agendaItems, accompanyingPerson, listener));
                }
            }
        });
    }

}
