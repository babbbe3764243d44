/*
 * Wraps one deferred action as a no-argument Kotlin function. invoke dispatches on kind: kind 1
 * returns a Boolean index check on a list, and the other kinds call runAction and return Unit.
 * runAction casts payload to the screen type that kind expects, shows a message or dialog, and
 * then starts a request through a sync manager, wall manager or meeting repository with a callback
 * built around the same screen. The default kind instead clears time-slot selections. A payload of
 * the wrong type for its kind fails with ClassCastException.
 */
package media.encoder;

import app.handlers.AgendaDetailCompanion;
import app.handlers.FavoritesFragment;
import app.handlers.NewsDetailCompanion;
import app.handlers.ResponseCallback;
import app.handlers.WallCallback;
import app.handlers.WallMessageCompanion;
import app.screens.EventListFragment;
import app.screens.FragmentCompanion;
import app.screens.RefreshCallback;
import app.screens.WallFragment;
import app.screens.WallCompanion;

import app.network.callbacks.UserService;

import android.util.SparseArray;

import kotlin.Unit;

import app.meeting.coroutines.TimeSlotsPageFragment;

import model.BusinessCard;
import model.Contact2;
import model.RequestState;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ResponseCallback2;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;

import app.meeting.MeetingRepository;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

/**
 * Deferred action selected by {@code kind}; {@code payload} is the object the action works on.
 */
public final class EncoderTask extends Lambda implements Function0 {
    /**
     * Chooses the branch in both invoke and runAction; any value without its own case falls to the
     * default time-slot branch.
     */
    public final int kind;
    /**
     * Cast by each branch to its expected type; a List for kind 1.
     */
    public final Object payload;
    /**
     * Meaning depends on kind: the agenda item argument, the article_id sent in a vote, the wall
     * message argument, an index into a screen's items, the page key to keep, or a list index to
     * test.
     */
    public final int position;

    /**
     * Handles every kind except 1; invoke returns before reaching here for kind 1.
     */
    public final void runAction() {

        switch (this.kind) {
            case 0: {
                /* ActivitiesFragment encoder = (ActivitiesFragment) this.payload;

                // position is passed as the index of the output buffer being released.
                encoder.codec.releaseOutputBuffer(
                        this.position,
                        false
                );
                // Releasing one buffer lowers the delegated queued-buffer count by one. The write
                // goes through the delegate for delegatedProperties[1], so its change handling
                // runs.
                int count = encoder.getQueuedBuffers() - 1;
                KProperty property = ActivitiesFragment.delegatedProperties[1];
                Integer value = count;
                encoder.queuedBuffers.setValue(value, property); */

                break;
            }
            case 2: {
                AgendaDetailActivity activity = (AgendaDetailActivity) this.payload;

                AgendaDetailCompanion companion0 = AgendaDetailActivity.Companion;

                // The message appears before the registration request is created, not after it
                // completes.
                activity.showMessage(2131952106);

                // Registers for the agenda item given by position, with the literal 1 as second
                // argument; a FavoritesFragment built around the activity receives the outcome.
                new ConferenceSyncManager(activity).registerForAgendaItem(this.position, 1, new FavoritesFragment(1, 0, activity));


                break;
            }
            case 3: {
                NewsDetailActivity activity = (NewsDetailActivity) this.payload;

                NewsDetailCompanion companion0 = NewsDetailActivity.Companion;
                activity.showMessage(2131952106);


                ConferenceSyncManager syncManager = new ConferenceSyncManager(activity);
                ResponseCallback callback = new ResponseCallback(2, activity);

                MKApp app = MKApp.instance;

                // Throws before any URL is built if the application instance has not been set.
                Intrinsics.checkNotNull(app);
                // The endpoint is the configured base URL, then "/article-vote.json", then the
                // shared query parameters.
                String url2 = app.getCredentials().getBaseUrl() + "/article-vote.json" + ApiManager.getQueryParams();


                JSONObject param = new JSONObject();
                // If put throws, the stack trace is printed and the post still goes out with param
                // as it stands.
                try {
                    param.put("article_id", this.position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The POST is queued with enqueue; ResponseCallback2 wraps the manager and the
                // vote callback, with the literal 10 as its third argument.
                syncManager.post(
                        url2,
                        param
                ).enqueue(new ResponseCallback2(
                                syncManager,
                                callback,
                                10
                        )
                );
                break;
            }
            case 4: {
                WallMessageActivity activity = (WallMessageActivity) this.payload;

                WallMessageCompanion companion = WallMessageActivity.Companion;
                activity.showMessage(2131951850);

                WallManager instance = activity.wallManager;

                // With no wall manager, the delete is skipped but the message shown above stays.
                if (instance != null) {
                    instance.deleteMessage(
                            this.position,
                            new WallCallback(
                                    activity,
                                    1
                            )
                    );
                }

                break;
            }
            case 5: {
                EventListFragment fragment = (EventListFragment) this.payload;

                EventListFragment.Companion companion = EventListFragment.Companion;
                String string = fragment.getString(2131952422);

                // Throws if the resource lookup returned null, before the dialog is shown.
                Intrinsics.checkNotNullExpressionValue(
                        string,
                        "getString(...)"
                );
                fragment.showDialog(string);

                // position indexes fragment.items, so it must be in range; the element is cast to
                // Contact2, and only its id is sent.
                Contact2 card = (Contact2) fragment.items.get(
                        this.position
                );

                MeetingRepository meetingRepository = fragment.meetingRepository;

                // A null repository skips the send while the dialog stays open.
                if (meetingRepository != null) {
                    meetingRepository.send(
                            card.id,
                            new RefreshCallback(
                                    fragment,
                                    0
                            )
                    );
                }

                break;
            }
            case 6: {
                WallFragment fragment = (WallFragment) this.payload;
                WallCompanion companion = WallFragment.Companion;
                fragment.showMessage(2131951850);

                Object obj = fragment.items.get(this.position);
                // A null element fails here, before the cast to RequestState.
                Intrinsics.checkNotNullExpressionValue(
                        obj,
                        "get(...)"
                );

                RequestState request = (RequestState) obj;

                // Admins delete through deleteEntryAsAdmin and everyone else through deleteEntry;
                // both share fragment.refreshCallback and are skipped when wallManager is null.
                if (UserService.isAdmin()) {
                    WallManager instance = fragment.wallManager;

                    if (instance != null) {
                        instance.deleteEntryAsAdmin(
                                request,
                                fragment.refreshCallback
                        );
                    }
                } else {
                    WallManager instance = fragment.wallManager;

                    if (instance != null) {
                        instance.deleteEntry(
                                request,
                                fragment.refreshCallback
                        );
                    }
                }

                break;
            }
            default: {
                MeetingTimeSlotsActivity activity = (MeetingTimeSlotsActivity) this.payload;
                int position = this.position;

                SparseArray<TimeSlotsPageFragment> fragments = activity.fragments;

                // Walks the sparse array by storage index and uses keyAt to get each page key;
                // every page whose key differs from position is cleared. With keys 0, 1, 2 and
                // position 1, pages 0 and 2 are cleared.
                int size = fragments.size();
                for (int i = 0; i < size; i++) {
                    int key = fragments.keyAt(i);
                    TimeSlotsPageFragment value = fragments.valueAt(i);
                    if (key != position) {
                        value.clearSelection();
                    }
                }

                break;
            }
        }
    }

    /**
     * Arguments come as position, kind, payload, which is not the field order; super(0) declares
     * arity zero for the Lambda base.
     */
    public EncoderTask(int position, int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public Object invoke() {

        int i = this.kind;

        // Every kind except 1 ends by returning this Unit.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                runAction();
                break;
            }
            case 1: {
                List<?> list = (List<?>) this.payload;

                // getLastIndex is size minus 1, so for 4 items positions 0 to 2 give true and 3
                // gives false; an empty list gives -1, so any non-negative position gives false.
                int lastIndex = CollectionsKt.getLastIndex(list);

                return this.position < lastIndex;

            }
            case 2: {
                runAction();
                break;
            }
            case 3: {
                runAction();
                break;
            }
            case 4: {
                runAction();
                break;
            }
            case 5: {
                runAction();
                break;
            }
            case 6: {
                runAction();
                break;
            }
            default: {
                runAction();
                break;
            }
        }
        return unit;
    }

    /**
     * Shortcut for the kind 1 check of whether position lies before the list's last index.
     */
    public EncoderTask(int position, List list) {
        super(0);
        this.kind = 1;
        this.position = position;
        this.payload = list;
    }

}
