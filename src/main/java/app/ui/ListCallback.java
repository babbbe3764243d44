/*
 * Runs the confirmed action of a dialog, chosen by kind, casting owner and arg to the screen and
 * data that kind expects. As a Kotlin Function0, invoke takes no arguments, does the chosen
 * branch's work on the given screen and returns Unit. Any kind without its own case, including 23,
 * takes the default branch, which stores the agreement and opens the conference.
 */
package app.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwnerKt;


import app.handlers.AttendanceCallback;
import app.model.Attendance;
import app.model.Conference;
import app.network.callbacks.ResultCallback;
import app.screens.AgendaFragment;
import app.screens.ChatFragment;
import app.screens.EventListFragment;
import app.screens.GroupListFragment;

import gallery.SendPhotosBlock;

import ipc.MessengerIpcClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import model.Contact2;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;

import ui.UiHelper;

/**
 * The confirmed action of a dialog; kind says what owner and arg are. 15: sign up for the
 * activity arg. 17: the splash (arg; owner is the event code) tries loading again. 18: the photos
 * arg are sent to the admin gallery's album. 20: the agenda is shown again with the filters just
 * chosen. 21: a meeting with the participant arg is proposed. 22: the chat message arg is deleted.
 * 23: the event's agreement was accepted, so the event (arg) opens.
 */
public final class ListCallback extends Lambda implements Function0 {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ListCallback(Object owner, int kind, Object arg) {
        // The 0 passed to Lambda is the arity, matching the argument-free invoke.
        super(0);
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 15: {
                // Signs up; AttendanceCallback (item, activity) marks the item registered and
                // refreshes the screen with launchAddActivity.
                ActivityDetailActivity activity = (ActivityDetailActivity) this.owner;
                Attendance attendance = (Attendance) this.arg;
                // The progress is shown before the null check, so it appears even when no request
                // is sent.
                activity.showProgress(2131952449);
                if (activity.repository != null && attendance != null) {
                    activity.repository.registerForActivity(attendance.id, new AttendanceCallback(attendance, activity));
                }
                break;
            }
            case 17:
                ((SplashActivity) this.arg).loadAsync((String) this.owner);
                break;
            case 18: {
                AdminGalleryActivity activity = (AdminGalleryActivity) this.owner;
                // The send runs on the IO dispatcher inside the activity's lifecycle scope, so it
                // is cancelled when that scope ends; SendPhotosBlock receives the activity and the
                // picked photos' ClipData.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (Function2) new SendPhotosBlock(activity, (ClipData) this.arg));
                break;
            }
            case 20:
                ((AgendaFragment) this.owner).refreshData();
                break;
            case 21: {
                EventListFragment fragment = (EventListFragment) this.owner;
                // Without an attached activity there is no Context for the Intent, so the proposal
                // is skipped and nothing is reported.
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), MeetingActivity.class);
                    // The contact is passed under the "participant" extra key.
                    intent.putExtra("participant", (Contact2) this.arg);
                    fragment.startActivity(intent);
                }
                break;
            }
            case 22: {
                final ChatFragment fragment = (ChatFragment) this.owner;
                // With no repository, nothing is deleted and neither callback runs.
                if (fragment.getRepository() == null) {
                    break;
                }
                fragment.getRepository().deleteMessage((app.chat.AgendaItem) this.arg, new ResultCallback() {
                    @Override
                    public void onResult(MessengerIpcClient error) {
                        // Both callbacks check isAdded because the reply can arrive after the
                        // fragment has left its activity, when getString and view updates would
                        // fail.
                        if (fragment.isAdded()) {
                            UiHelper.showMessage(fragment, fragment.getString(R.string.chat_message_error));
                        }
                    }

                    @Override
                    public void onData(Object data) {
                        if (fragment.isAdded()) {
                            // After a successful delete, the messages are reloaded so the removed
                            // one disappears.
                            fragment.refreshMessages();
                        }
                    }
                });
                break;
            }
            default: {
                GroupListFragment fragment = (GroupListFragment) this.owner;
                Conference conference = (Conference) this.arg;
                // The slug is stored as true in the private "agreements" preferences before the
                // conference opens; apply writes in the background, and accepting again only
                // rewrites true.
                fragment.requireContext().getSharedPreferences("agreements", Context.MODE_PRIVATE)
                        .edit().putBoolean(conference.slug, true).apply();
                fragment.openConference(conference);
                break;
            }
        }
        // Every branch ends here, because Function0 callers expect Unit and not a value.
        return Unit.INSTANCE;
    }
}
