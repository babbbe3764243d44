/*
 * Shows one meeting that arrives in the launch intent and lets the user act on it. onCreate binds
 * the layout by hand, reads the meeting, and picks the other side of it as the participant: the
 * invitee when the current user is the organizer, otherwise the organizer. It then fills the
 * header, wires the click listeners, and starts a coroutine in the lifecycle scope that updates
 * the preview. openChat and rejectMeeting read the meeting and participant fields that onCreate
 * sets, so they depend on onCreate having run first. rejectMeeting cancels the meeting's reminder
 * alarm and sends a status update through the lazily provided MeetingRepository.
 */
package pl.elnobex.mkonferencja.meeting;

import pl.elnobex.mkonferencja.R;
import app.serial.AppUtils;

import app.ui2.BaseActivity;

import app.databinding.ActivityDetailBinding;

import app.actions.RefreshAction;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import app.meeting.coroutines.PreviewClickListener;
import app.meeting.coroutines.PreviewCallback;
import app.meeting.coroutines.AcceptMeetingAction;
import app.meeting.coroutines.MeetingPreviewUpdater;
import app.meeting.coroutines.AppProviderFunction;
import app.meeting.coroutines.PreviewIntentExtras;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.meeting.MeetingRepository;
import app.meeting.MeetingStatus;

import model.Meeting;

import model.CurrentUser;
import model.Contact2;

import java.io.Serializable;
import java.util.Objects;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.ChatActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.manager.log.LogManager;
import pl.elnobex.mkonferencja.receiver.AlarmReceiver;

import app.network.callbacks.UserService;

import styling.ViewStyler;

import compat.IntentExtras;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Screen state lives in these public fields. onCreate fills them, and openChat, rejectMeeting and
 * the click listeners read them.
 */
public final class MeetingPreviewActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Built by hand in onCreate from views looked up one at a time, never by an inflate helper. It
     * stays null if onCreate throws for a missing view.
     */
    public ActivityDetailBinding binding;
    public ActivityResultLauncher resultLauncher;
    /**
     * The other party of the meeting, resolved in onCreate by AppComponents.createParticipant. It
     * may be null, which onCreate handles by showing the placeholder avatar.
     */
    public Contact2 participant;
    /**
     * Read from the "meeting" intent extra in onCreate. It is null when the extra is absent or is
     * not a Meeting.
     */
    public Meeting meeting;

    /**
     * Created on the first getValue() call from the factory AcceptMeetingAction(this, 2), and that
     * same instance is then reused.
     */
    public final Lazy viewModel;
    public final Lazy repository;
    /**
     * The lazily built UserService of the screen, the same Lazy as viewModel.
     */
    public final Lazy userService;

    public MeetingPreviewActivity() {
        // The factory receives this activity, so the lazy value is built for this screen. Nothing
        // is built until getValue() is first called.
        this.viewModel = LazyKt.lazy(new AcceptMeetingAction(this, 2));
        this.userService = this.viewModel;
        // Resolved on first use in rejectMeeting and cast there to MeetingRepository.
        this.repository = LazyKt.lazy(AppProviderFunction.appProvider);
    }

    /**
     * Static entry point that takes the activity explicitly, so callers such as click listeners
     * can pass it in. It reads activity.participant.id with no null check, so it needs a non-null
     * participant.
     */
    public static final void openChat(MeetingPreviewActivity activity) {
        MKApp app = MKApp.instance;
        LogManager logger = app.getLogger();
        // Logs the chat-open event keyed by the participant's id. The numeric arguments are passed
        // through as given.
        logger.logEvent(14, 3, 2, activity.participant.id);

        // PreviewIntentExtras, built around this activity, puts the extras ChatActivity needs onto
        // the intent before it is started.
        PreviewIntentExtras extras = new PreviewIntentExtras(activity, 1);

        Intent intent = new Intent(activity, ChatActivity.class);
        extras.applyExtras(intent);
        activity.startActivity(intent, null);
        // The transition is set right after startActivity so that it applies to this launch,
        // matching the close transition in finish.
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
    }

    @Override
    public final void finish() {
        super.finish();
        // overridePendingTransition only affects the exit when it is called right after
        // super.finish(). Every finish, including the home button path, therefore plays the close
        // animation.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    /**
     * Builds the screen in a fixed order: bind views, set content, register the result launcher,
     * read the user and meeting, resolve the participant, style and wire views, fill the header,
     * then launch the update coroutine.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(2131558447, null, false);
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        // i always holds the id of the view being looked up. When a lookup returns null, control
        // falls out of the nested ifs with i still set, and the exception below names that view.
        // For example, if the reject button is missing, i holds its id when the search stops.
        int i = 2131361959;
        MaterialButton buttonAcceptView = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131361959);
        if (buttonAcceptView != null) {
            i = 2131361960;
            MaterialButton buttonEditView = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131361960);
            if (buttonEditView != null) {
                i = 2131361962;
                MaterialButton buttonRejectView = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131361962);
                if (buttonRejectView != null) {
                    i = 2131362038;
                    MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, 2131362038);
                    if (cardView != null) {
                        i = 2131362336;
                        MaterialButton chatButtonView = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131362336);
                        if (chatButtonView != null) {
                            i = 2131362406;
                            ImageView closeView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362406);
                            if (closeView != null) {
                                i = 2131362408;
                                ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131362408);
                                if (avatarView != null) {
                                    i = 2131362451;
                                    LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362451);
                                    if (topLayout != null) {
                                        i = 2131362473;
                                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362473);
                                        if (contentLayout != null) {
                                            i = 2131362489;
                                            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362489);
                                            if (actionsLayout != null) {
                                                i = 2131362982;
                                                TextView mDateView = (TextView) ViewBindings.findChildViewById(rootView, 2131362982);
                                                if (mDateView != null) {
                                                    i = 2131362983;
                                                    TextView mTimeView = (TextView) ViewBindings.findChildViewById(rootView, 2131362983);
                                                    if (mTimeView != null) {
                                                        i = 2131362984;
                                                        TextView mDurationView = (TextView) ViewBindings.findChildViewById(rootView, 2131362984);
                                                        if (mDurationView != null) {
                                                            i = 2131362985;
                                                            TextView mEditLocationView = (TextView) ViewBindings.findChildViewById(rootView, 2131362985);
                                                            if (mEditLocationView != null) {
                                                                i = 2131362986;
                                                                TextView mEditTextView = (TextView) ViewBindings.findChildViewById(rootView, 2131362986);
                                                                if (mEditTextView != null) {
                                                                    i = 2131362988;
                                                                    TextView mUserNameView = (TextView) ViewBindings.findChildViewById(rootView, 2131362988);
                                                                    if (mUserNameView != null) {
                                                                        i = 2131362989;
                                                                        TextView mUserSubTitleView = (TextView) ViewBindings.findChildViewById(rootView, 2131362989);
                                                                        if (mUserSubTitleView != null) {
                                                                            // The root RelativeLayout is passed twice: once as
                                                                            // the binding root and once as a view of its own.
                                                                            this.binding = new ActivityDetailBinding(relativeLayout, relativeLayout, buttonAcceptView,
                                                                                    buttonEditView, buttonRejectView, cardView, chatButtonView,
                                                                                    closeView, avatarView, topLayout, contentLayout, actionsLayout,
                                                                                    mDateView, mTimeView, mDurationView, mEditLocationView,
                                                                                    mEditTextView, mUserNameView, mUserSubTitleView);
                                                                            // The content view is the same root the binding
                                                                            // wraps, so binding fields refer to views on screen.
                                                                            setContentView(relativeLayout);
                                                                            // Registered during onCreate, before the activity is
                                                                            // started, as the activity result API requires.
                                                                            // RefreshAction(6, this) handles the result of any
                                                                            // activity launched through resultLauncher.
                                                                            resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshAction(6, this));

                                                                            ActionBar supportActionBar = getSupportActionBar();
                                                                            if (supportActionBar != null) {
                                                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                            }
                                                                            ActionBar supportActionBar2 = getSupportActionBar();
                                                                            if (supportActionBar2 != null) {
                                                                                supportActionBar2.setHomeButtonEnabled(true);
                                                                            }

                                                                            // initializes the lazily created service before the user is read
                                                                            this.viewModel.getValue();
                                                                            // The user may be null. The participant choice below
                                                                            // compares boxed ids with Objects.equals so that a
                                                                            // null user or meeting does not throw.
                                                                            CurrentUser user = UserService.loadUser();

                                                                            Intent intent = getIntent();
                                                                            Meeting tmp;
                                                                            // From API 33 the meeting is read through
                                                                            // IntentExtras.getMeetingExtra. Older releases use
                                                                            // the untyped getSerializableExtra("meeting"), and
                                                                            // the instanceof test turns a missing or foreign
                                                                            // value into null.
                                                                            if (Build.VERSION.SDK_INT >= 33) {
                                                                                tmp = (Meeting) IntentExtras.getMeetingExtra(intent);
                                                                            }else {
                                                                                Serializable serializableExtra = intent.getSerializableExtra("meeting");
                                                                                tmp = serializableExtra instanceof Meeting ? (Meeting)serializableExtra: null;
                                                                            }

                                                                            this.meeting = tmp;

                                                                            // the other side of the meeting: the invitee when the current user organized it
                                                                            int participantId;
                                                                            // Worked case: organizerId 5 and user id 5 give the
                                                                            // meeting's participantId, while a user id of 7
                                                                            // gives the organizer 5. With no meeting, either
                                                                            // branch yields 0. With neither a meeting nor a
                                                                            // user, the two nulls compare equal and the first
                                                                            // branch still yields 0.
                                                                            if (Objects.equals(this.meeting != null ? this.meeting.organizerId : null, user != null ? user.id : null)) {
                                                                                Meeting meeting = this.meeting;
                                                                                participantId = meeting != null ? meeting.participantId : 0;
                                                                            } else {
                                                                                Meeting meeting = this.meeting;
                                                                                participantId = meeting != null ? meeting.organizerId : 0;
                                                                            }

                                                                            // participantId may be 0 when there is no meeting,
                                                                            // and the result may be null, which the header code
                                                                            // below handles.
                                                                            Contact2 participant = AppComponents.createParticipant(this, participantId);
                                                                            this.participant = participant;

                                                                            // The participant is also stored on the meeting, so
                                                                            // the meeting handed to MeetingPreviewUpdater at the
                                                                            // end carries it.
                                                                            Meeting meetingVar = this.meeting;
                                                                            if (meetingVar != null) {
                                                                                meetingVar.participant = participant;
                                                                            }
                                                                            // The reject, edit and accept buttons are each
                                                                            // tinted with a fixed color resource.
                                                                            MaterialButton mRejectButton = (MaterialButton)binding.buttonMeetingReject;
                                                                            int mRejectColor = ContextCompat.getColor(this, 2131100493);
                                                                            ViewStyler.applyTint(mRejectButton, mRejectColor);
                                                                            MaterialButton mEditButton = (MaterialButton) binding.buttonMeetingEdit;
                                                                            int mEditColor = ContextCompat.getColor(this, 2131099704);
                                                                            ViewStyler.applyTint(mEditButton, mEditColor);
                                                                            MaterialButton mAcceptButton = (MaterialButton) binding.buttonMeetingAccept;
                                                                            int activityDetailHeaderColor = ContextCompat.getColor(this, 2131099817);
                                                                            ViewStyler.applyTint(mAcceptButton, activityDetailHeaderColor);

                                                                            MaterialButton imageButtonChat = (MaterialButton) binding.imageButtonChat;
                                                                            MKApp app = MKApp.instance;
                                                                            final AppConfig mAppSettings = app.getSettings();
                                                                            // The chat button takes the accent color from the
                                                                            // app settings. When there are no settings it falls
                                                                            // back to a color resource read through the
                                                                            // application context.
                                                                            int theme;
                                                                            if (mAppSettings != null) {
                                                                                theme = mAppSettings.colorAccent;
                                                                            } else {
                                                                                theme = ContextCompat.getColor(MKApp.instance, 2131099684);
                                                                            }

                                                                            ViewStyler.applyTint(imageButtonChat, theme);
                                                                            ShapeableImageView mProfileImageView = (ShapeableImageView) binding.imageViewAvatar;

                                                                            // Each clickable view gets its own
                                                                            // PreviewClickListener with an index from 0 to 5,
                                                                            // and every listener holds this activity.
                                                                            mProfileImageView.setOnClickListener(new PreviewClickListener(this, 0));
                                                                            ((MaterialButton) binding.imageButtonChat).setOnClickListener(new PreviewClickListener(this, 1));
                                                                            ((MaterialButton) binding.buttonMeetingEdit).setOnClickListener(new PreviewClickListener(this, 2));
                                                                            ((MaterialButton) binding.buttonMeetingReject).setOnClickListener(new PreviewClickListener(this, 3));
                                                                            ((MaterialButton) binding.buttonMeetingAccept).setOnClickListener(new PreviewClickListener(this, 4));

                                                                            ((ImageView) binding.imageViewClose).setOnClickListener(new PreviewClickListener(this, 5));

                                                                            Contact2 participant2 = this.participant;
                                                                            if (participant2 != null) {
                                                                                binding.textViewUserName.setText(participant2.getName());

                                                                                // A null or blank subtitle hides the subtitle row.
                                                                                // Otherwise the row is shown again and filled, so it
                                                                                // never keeps a stale state.
                                                                                if (AppUtils.isBlankOrNullText(participant2.getSubtitle())) {
                                                                                    binding.textViewUserSubTitle.setVisibility(View.GONE);
                                                                                } else {
                                                                                    binding.textViewUserSubTitle.setVisibility(View.VISIBLE);
                                                                                    binding.textViewUserSubTitle.setText(participant2.getSubtitle());
                                                                                }

                                                                                ((ShapeableImageView) binding.imageViewAvatar).setTag(participant2.avatarUrl);
                                                                                // The avatar URL is first stored as the view's tag.
                                                                                // A color filter is applied when the URL is empty
                                                                                // and cleared otherwise, before ImageLoader loads
                                                                                // into the view.
                                                                                if (TextUtils.isEmpty(participant2.avatarUrl)) {
                                                                                    ((ShapeableImageView) binding.imageViewAvatar).setColorFilter(-3355444);
                                                                                } else {
                                                                                    ((ShapeableImageView) binding.imageViewAvatar).clearColorFilter();
                                                                                }

                                                                                // This is the same drawable resource the
                                                                                // null-participant branch sets directly, so both
                                                                                // paths share one placeholder.
                                                                                ImageLoader.load((ShapeableImageView) binding.imageViewAvatar, participant2.avatarUrl, 2131231159, 28);
                                                                            } else {
                                                                                ((TextView) binding.textViewUserSubTitle).setVisibility(View.GONE);
                                                                                ((ShapeableImageView) binding.imageViewAvatar).setColorFilter(-3355444);
                                                                                ((ShapeableImageView) binding.imageViewAvatar).setImageResource(2131231159);
                                                                            }

                                                                            Meeting meetingArg = this.meeting;
                                                                            // The coroutine runs in the lifecycle scope, so it
                                                                            // is cancelled when the activity is destroyed. The
                                                                            // meeting passed in may be null.
                                                                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MeetingPreviewUpdater(meetingArg, this, null));
                                                                            // Returning here skips the missing-view exception
                                                                            // below. That exception is reached only when some
                                                                            // lookup returned null.
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in i into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only the home (up) item is handled here, and it goes through finish so the close animation
     * plays. Every other item falls through to the base class.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires a non-null meeting, since meeting.id and its other fields are read without checks.
     * The status passed in is sent as given.
     */
    public final void rejectMeeting(MeetingStatus status) {
        // The "alarm" string is the system service name for the AlarmManager.
        AlarmManager alarmManager = (AlarmManager) this.getSystemService("alarm");
        Intent intent = new Intent(this, AlarmReceiver.class);

        // cancels the reminder alarm registered for this meeting
        PendingIntent pIntent = PendingIntent.getBroadcast(
                this,
                meeting.id + 400000,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // cancel matches an alarm by the intent's component and the request code. For meeting id
        // 17 the request code is 400017, which must equal the code used when the reminder was
        // scheduled. FLAG_UPDATE_CURRENT returns a PendingIntent even if none exists yet.
        if (alarmManager != null) {
            alarmManager.cancel(pIntent);
        }
        // The message appears before the update is sent, so it shows whether or not the request
        // later succeeds.
        this.showMessage(2131952449);
        // The first getValue() call here builds the repository from the provider given in the
        // constructor.
        MeetingRepository meetingRepository = (MeetingRepository)repository.getValue();
        int meetingId = meeting.id;
        String name = meeting.name;
        int startTime = meeting.startTime;
        int endTime = meeting.endTime;
        int roomId = meeting.roomId;
        // Name, times and room are sent back unchanged and only the status differs.
        // PreviewCallback(this, 1) receives the result on this activity.
        meetingRepository.updateMeeting(meetingId, name, startTime, endTime, roomId, status, new PreviewCallback(this, 1));
    }
}
