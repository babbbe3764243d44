package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import android.os.Bundle;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.adapters.DeletableViewHolder;
import app.chat.AgendaItem;
import app.databinding.ConstraintRichEditBinding;
import app.imagepicker.CameraDialog;
import app.invitation2.MatchingFragment;
import app.invitation2.MeetingsFragment;
import app.meeting.MeetingStatus;
import app.screens.ChatFragment;
import app.screens.ChatListFragment;
import app.util.EditTextUtil;
import model.Meeting;
import com.yalantis.ucrop.UCropActivity;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ChatActivity;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.ParticipantsActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;

/**
 * Jobs 29 to 31 on event bdd-2027 (group 5929): B2B meetings, hotel room-mate matching and the chat with its live
 * stream.
 */
public class NetworkingTest extends JobTest {

    @Before
    public void startPush() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** The visible view of the tree that shows the text, or null. */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the latest dialog with its "Yes" button (some dialogs of the program put it on the left). */
    private static void yes(Activity activity) throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            if (dialog.getButton(which).getText().toString().equals(activity.getString(R.string.yes))) {
                dialog.getButton(which).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no Yes button");
    }

    /** A call another participant's phone makes: logs them in and sends the body; the answer as JSON. */
    private JSONObject asOther(String login, String password, String path, JSONObject body) throws Exception {
        JSONObject token = post("/api/1/secured/login_check", null,
                new JSONObject().put("username", login).put("password", password));
        return post(path, token.getString("token"), body);
    }

    /** A call to the server; body null: a GET. */
    private JSONObject post(String path, String token, JSONObject body) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) http.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    // ---- job 29: B2B meetings -------------------------------------------------------------------

    /**
     * Maria taps the push about Piotr's proposal: the meetings module opens, then the meeting; she accepts it, and the
     * server and the phone hold the meeting as accepted with the video call's code, which the meeting then offers.
     */
    @Test
    public void meetingProposalFromAPushIsAccepted() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", "meeting.meeting.VIEW", "1");
        settle();
        assertEquals(23, main.currentModuleId);
        assertTrue(main.currentFragment instanceof MeetingsFragment);
        Intent preview = nextStarted();
        assertEquals(MeetingPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // She switches the meetings' reminders on in the module's menu first.
        Shadows.shadowOf(main).clickMenuItem(R.id.action_notifications);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        MeetingPreviewActivity meeting = open(MeetingPreviewActivity.class, preview);
        assertTrue(texts(meeting).toString(), texts(meeting).contains("Kotlin Multiplatform in our product: a short chat"));

        meeting.binding.buttonMeetingAccept.performClick();
        confirm();
        settle();
        assertTrue(meeting.isFinishing());
        // The accepted meeting is reminded of 15 minutes before its start; the reminder names Piotr.
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm reminder = meetingReminder(alarms, 1813046400L - 15 * 60);
        alarms.fireAlarm(reminder);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Notification shown = Shadows.shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(400000 + 1);
        assertNotNull(shown);
        assertTrue(shown.extras.getString(Notification.EXTRA_TITLE), shown.extras.getString(Notification.EXTRA_TITLE).endsWith(" - Piotr Zieliński"));
        assertEquals(main.getString(R.string.meeting_soon), shown.extras.getString(Notification.EXTRA_TEXT));
        // Switched off in the menu, the reminder is gone; switched on again, it is set again.
        Shadows.shadowOf(main).clickMenuItem(R.id.action_notifications);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, meetingReminder(alarms, 0));
        Shadows.shadowOf(main).clickMenuItem(R.id.action_notifications);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        meetingReminder(alarms, 1813046400L - 15 * 60);
        JSONObject stored = asOther("piotr.zielinski@example.com", "Attendee#2027",
                "/api/1/secured/user/bdd-2027/0/0/meetings.json", new JSONObject());
        JSONObject first = stored.getJSONArray("meetings").getJSONObject(0);
        assertEquals(1, first.getInt("meetingStatus"));
        assertTrue(first.getString("meetingToken").length() > 0);
        // The phone keeps it as accepted too: status 1 is what its own queries read as accepted.
        Meeting saved = null;
        for (Meeting m : MKApp.instance.getLocalStore().getMeetings(0, Integer.MAX_VALUE)) if (m.id == 1) saved = m;
        assertEquals(MeetingStatus.STATUS_ACCEPTED, saved.status);
        assertEquals(first.getString("meetingToken"), saved.meetingToken);

        // Opened again from the list, the accepted meeting offers its video call, at the link of its code.
        MeetingPreviewActivity accepted = open(MeetingPreviewActivity.class,
                new Intent(main, MeetingPreviewActivity.class).putExtra("meeting", saved));
        withText(accepted.getWindow().getDecorView(), accepted.getString(R.string.label_join_now)).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        app.ui3.ShareFragment call = (app.ui3.ShareFragment) accepted.getSupportFragmentManager().findFragmentByTag("OpenVideoCallDialogFragment");
        assertEquals(server.baseUrl() + "/m/j/" + saved.meetingToken, call.shareText);
    }

    /** Declined, the proposal is rejected on the server, for Piotr too, and kept as rejected on the phone. */
    @Test
    public void meetingProposalFromAPushIsDeclined() throws Exception {
        openEvent("maria.kowalczyk@events.example", "Attendee#2027", "meeting.meeting.VIEW", "1");
        settle();
        MeetingPreviewActivity meeting = open(MeetingPreviewActivity.class, nextStarted());
        // The meeting, taller than the screen, scrolls: its buttons keep their height.
        assertTrue(meeting.binding.buttonMeetingReject.getHeight() >= meeting.binding.buttonMeetingReject.getMinimumHeight());
        meeting.binding.buttonMeetingReject.performClick();
        confirm();
        settle();
        JSONObject stored = asOther("piotr.zielinski@example.com", "Attendee#2027",
                "/api/1/secured/user/bdd-2027/0/0/meetings.json", new JSONObject());
        assertEquals(4, stored.getJSONArray("meetings").getJSONObject(0).getInt("meetingStatus"));
        Meeting saved = null;
        for (Meeting m : MKApp.instance.getLocalStore().getMeetings(0, Integer.MAX_VALUE)) if (m.id == 1) saved = m;
        assertEquals(MeetingStatus.STATUS_REJECTED, saved.status);
    }

    /** The alarm set for the time (epoch seconds; 0: any time) with the meeting reminder's extras, or null when at 0 none is. */
    private static ShadowAlarmManager.ScheduledAlarm meetingReminder(ShadowAlarmManager alarms, long at) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
            if ("meeting".equals(fired.getStringExtra("type")) && (at == 0 || alarm.getTriggerAtMs() == at * 1000)) return alarm;
        }
        if (at != 0) throw new AssertionError("no meeting reminder at " + at + " in " + alarms.getScheduledAlarms());
        return null;
    }

    // ---- jobs 29 and 31 from a participant's profile ----------------------------------------------

    /**
     * Job 29: the meetings module's "Add time" opens her availability; the slots she picks are saved to the server, and
     * the screen closes once the stored user has them too. A range begun and cleared leaves no mark.
     */
    @Test
    public void availabilityPickedInTheMeetingsModuleIsSaved() throws Exception {
        MainActivity main = openEvent();
        module(main, 23);
        // The day tabs, on the event's colour, are written in light text, the chosen day's brighter.
        com.google.android.material.tabs.TabLayout days = main.findViewById(R.id.timezones);
        assertEquals(main.getColor(R.color.text_on_primary), days.getTabTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));
        main.currentFragment.requireView().findViewById(R.id.addTime).performClick();
        MeetingTimeSlotsActivity slots = open(MeetingTimeSlotsActivity.class, started(MeetingTimeSlotsActivity.class));
        settle();
        // A slot, a quarter of the row, shows its end time under its start time.
        View slot = row(slots.getWindow().getDecorView(), "07:00"), from = slot.findViewById(R.id.name), until = slot.findViewById(R.id.end_time);
        int[] fromAt = new int[2], untilAt = new int[2];
        from.getLocationOnScreen(fromAt);
        until.getLocationOnScreen(untilAt);
        assertTrue(untilAt[1] >= fromAt[1] + from.getHeight());
        // A range's first tap marks its slot (09:45), and Clear drops the mark along with the range.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        row(slots.getWindow().getDecorView(), "10:00").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int marked = ((ColorDrawable) row(slots.getWindow().getDecorView(), "10:00").getBackground()).getColor();
        slots.binding.buttonClear.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(marked, ((ColorDrawable) row(slots.getWindow().getDecorView(), "10:00").getBackground()).getColor());
        for (String end : new String[]{"09:15", "09:30"}) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row(slots.getWindow().getDecorView(), end).performClick();
        }
        slots.binding.buttonSave.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/user/bdd-2027/blocked-terms.json"));
        assertTrue(slots.isFinishing());
        JSONArray blocked = asOther("maria.kowalczyk@events.example", "Attendee#2027",
                "/api/1/secured/user/bdd-2027/meeting/103/blocked-terms.json", null).getJSONArray("blockedTerms");
        // 09:00 and 09:15 of 15 June 2027 in the event's time zone: the two slots of 09:00 to 09:30.
        assertEquals("[1813042800,1813043700]", blocked.toString());
    }

    /** Tomasz's profile, opened from the participants list (the drawer's networking entry). */
    private ProfileActivity tomaszsProfile(MainActivity main) throws InterruptedException {
        module(main, 36);
        tap(main.getWindow().getDecorView(), "Tomasz Wiśniewski");
        return open(ProfileActivity.class, started(ProfileActivity.class));
    }

    /**
     * Job 29 with fixed terms (meeting type 1): the form's date field picks the day, and its time field offers
     * Tomasz's free terms of that day; the term picked is the meeting's.
     */
    @Test
    public void withFixedTermsTheMeetingTakesAFreeTermOfThePickedDay() throws Exception {
        MainActivity main = openEvent();
        MKApp.instance.getSettings().meetingType = 1;
        ProfileActivity profile = tomaszsProfile(main);
        profile.binding.fabNewMeeting.performClick();
        settle();
        MeetingActivity form = open(MeetingActivity.class, started(MeetingActivity.class));
        settle();
        form.binding.bodyView.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 5, 16);
        press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        form.binding.titleText.performClick();
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("09:00 - 09:15", terms.getListView().getAdapter().getItem(0));
        terms.getListView().performItemClick(null, 0, 0);
        form.binding.buttonMeetingInvite.performClick();
        settle();
        JSONObject proposal = asOther("tomasz.wisniewski@example.com", "Speaker#2027",
                "/api/1/secured/user/bdd-2027/0/0/meetings.json", new JSONObject()).getJSONArray("meetings").getJSONObject(0);
        // 09:00 to 09:15 of 16 June 2027 in the event's time zone.
        assertEquals(1813129200, proposal.getInt("start"));
        assertEquals(1813129200 + 900, proposal.getInt("end"));
    }

    /**
     * From the participants list (the drawer's networking entry) Maria opens Tomasz's profile: she proposes a
     * meeting at a free term of the form's slot picker, which the server holds for Tomasz; then she writes him a
     * private message, which the server holds in their private room.
     */
    @Test
    public void aProfileProposesAMeetingAndStartsAPrivateChat() throws Exception {
        MainActivity main = openEvent();
        ProfileActivity profile = tomaszsProfile(main);
        profile.binding.fabNewMeeting.performClick();
        settle();
        MeetingActivity form = open(MeetingActivity.class, started(MeetingActivity.class));
        assertTrue(texts(form).toString(), texts(form).contains("Tomasz Wiśniewski"));
        // Free slots (meeting type 0): one field for the meeting's time, from the slot picker, and one for the message.
        assertEquals("Meeting time", String.valueOf(EditTextUtil.layoutOf(form.binding.bodyView).getHint()));
        assertFalse(form.binding.titleText.isShown() || form.binding.headerLayout.isShown());
        assertEquals("Message", String.valueOf(((EditText) form.binding.appBar).getHint()));
        // Sent without a term, the form sends nothing and opens its slot picker; the term is 09:00 to 09:30 of the
        // first day (two taps).
        form.binding.buttonMeetingInvite.performClick();
        Intent picker = started(MeetingTimeSlotsActivity.class);
        assertTrue(!server.requests().toString().contains("bdd-2027/meeting.json"));
        MeetingTimeSlotsActivity slots = open(MeetingTimeSlotsActivity.class, picker);
        assertEquals("Meeting time", slots.getTitle().toString());
        // The slot grid takes a frame to lay out its rows after every change.
        for (String end : new String[]{"09:15", "09:30"}) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row(slots.getWindow().getDecorView(), end).performClick();
        }
        slots.binding.buttonSave.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slots.isFinishing());
        Intent picked = Shadows.shadowOf(slots).getResultIntent();
        Shadows.shadowOf(form).receiveResult(picker, Shadows.shadowOf(slots).getResultCode(), picked);
        ((EditText) form.binding.appBar).setText("Coffee after the keynote?");
        form.binding.buttonMeetingInvite.performClick();
        settle();
        JSONObject tomasz = asOther("tomasz.wisniewski@example.com", "Speaker#2027",
                "/api/1/secured/user/bdd-2027/0/0/meetings.json", new JSONObject());
        JSONObject proposal = tomasz.getJSONArray("meetings").getJSONObject(0);
        assertEquals("Coffee after the keynote?", proposal.getString("description"));
        assertEquals(103, proposal.getInt("createdBy"));
        assertEquals(102, proposal.getInt("awaitsFrom"));
        // 09:00 to 09:30 of 15 June 2027 in the event's time zone (Warsaw, UTC+2).
        assertEquals(1813042800, proposal.getInt("start"));
        assertEquals(1813042800 + 1800, proposal.getInt("end"));

        profile.binding.fabNewChat.performClick();
        settle();
        ChatActivity chat = open(ChatActivity.class, started(ChatActivity.class));
        View screen = chat.getWindow().getDecorView();
        firstEditText(screen).setText("See you at the coffee corner.");
        withText(screen, "Send message").performClick();
        settle();
        JSONArray rooms = asOther("tomasz.wisniewski@example.com", "Speaker#2027",
                "/api/1/secured/bdd-2027/chat/0/0/0/rooms-integrated.json", new JSONObject()).getJSONArray("rooms");
        JSONObject room = rooms.getJSONObject(rooms.length() - 1);
        assertEquals(0, room.getInt("type"));
        assertEquals(103, room.getInt("createdBy"));
        JSONObject messages = asOther("tomasz.wisniewski@example.com", "Speaker#2027",
                "/api/1/secured/bdd-2027/chat/" + room.getInt("id") + "/0/0/0/0/messages-integrated.json", null);
        assertEquals("See you at the coffee corner.", messages.getJSONArray("messages").getJSONObject(0).getString("message"));
    }

    // ---- job 30: hotel room-mate matching ---------------------------------------------------------

    /**
     * Maria opens the room-mate module from the drawer and accepts Piotr's invitation: the server matches the two and
     * the list shows the match; with a room-mate found, the invite button opens no participant search any more.
     */
    @Test
    public void roomMateInvitationIsAccepted() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", null, null);
        tapDrawerRow(main, entry(main, 34));
        settle();
        assertEquals(34, main.currentModuleId);
        View invitation = row(main.getWindow().getDecorView(), "Piotr Zieliński");
        assertNotNull(texts(main).toString(), invitation);
        // Tomasz invites her too: the push of it reloads the open screen.
        asOther("tomasz.wisniewski@example.com", "Speaker#2027", "/api/1/secured/user/bdd-2027/hotel-match/invite.json",
                new JSONObject().put("invited", 103));
        Bundle push = new Bundle();
        push.putString("slug", "bdd-2027");
        push.putString("action", "hotelMatch.VIEW");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(push));
        settle();
        assertNotNull(texts(main).toString(), row(main.getWindow().getDecorView(), "Tomasz Wiśniewski"));
        withText(invitation, "Accept").performClick();
        yes(main);
        JSONObject piotrs = asOther("piotr.zielinski@example.com", "Attendee#2027",
                "/api/1/secured/user/bdd-2027/hotel-match/invitations.json", null);
        assertEquals(2, piotrs.getJSONArray("myInvitations").getJSONObject(0).getInt("status"));
        assertEquals("[104,103,105,101]", piotrs.getJSONArray("unavailable").toString());
        assertNotNull(texts(main).toString(), withText(main.getWindow().getDecorView(), "Accepted"));

        // With a room-mate found, the invite button asks nobody else.
        MatchingFragment matching = (MatchingFragment) main.currentFragment.getChildFragmentManager().findFragmentById(R.id.module_content);
        while (nextStarted() != null) { }
        matching.requireView().findViewById(R.id.fab).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, nextStarted());
        assertTrue(texts(main).toString(), texts(main).contains(main.getString(R.string.inv_hotel_accept)));
    }

    /**
     * Before answering Piotr, Maria invites someone herself: the invite button's participant picker lists the people
     * without a room-mate (Ewa and Anna are matched), and Tomasz, whom she picks, gets the invitation.
     */
    @Test
    public void roomMatePickerOffersThePeopleWithoutARoomMateAndInvitesTheOnePicked() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", null, null);
        tapDrawerRow(main, entry(main, 34));
        settle();
        MatchingFragment matching = (MatchingFragment) main.currentFragment.getChildFragmentManager().findFragmentById(R.id.module_content);
        while (nextStarted() != null) { }
        matching.requireView().findViewById(R.id.fab).performClick();
        Intent search = started(ParticipantsActivity.class);
        ParticipantsActivity picker = open(ParticipantsActivity.class, search);
        List<String> offered = texts(picker);
        assertTrue(offered.toString(), offered.contains("Tomasz Wiśniewski"));
        assertFalse(offered.toString(), offered.contains("Ewa Lewandowska") || offered.contains("Anna Nowak"));
        tap(picker.getWindow().getDecorView(), "Tomasz Wiśniewski");
        assertTrue(picker.isFinishing());
        Shadows.shadowOf(main).receiveResult(search, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        yes(main);
        JSONObject tomasz = asOther("tomasz.wisniewski@example.com", "Speaker#2027",
                "/api/1/secured/user/bdd-2027/hotel-match/invitations.json", null);
        JSONObject invitation = tomasz.getJSONArray("myInvitations").getJSONObject(0);
        assertEquals(103, invitation.getInt("createdBy"));
        assertEquals(0, invitation.getInt("status"));
    }

    // ---- job 31: chat -----------------------------------------------------------------------------

    /**
     * Maria opens the chat, the General room, writes a message; Anna's answer comes over the room's live stream and is
     * shown without a reload.
     */
    @Test
    public void chatRoomMessageIsSentAndAnAnswerArrivesLive() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", null, null);
        tapDrawerRow(main, entry(main, 14));
        settle();
        assertTrue(main.currentFragment instanceof ChatListFragment);
        View general = row(main.getWindow().getDecorView(), "General");
        assertNotNull(texts(main).toString(), general);
        // The room's initial stands on its round avatar, which the code tints in the event's colour.
        View avatar = general.findViewById(R.id.share_story), initial = general.findViewById(R.id.event_speaker);
        assertNotNull(avatar.getBackground());
        int[] at = new int[2], on = new int[2];
        avatar.getLocationOnScreen(at);
        initial.getLocationOnScreen(on);
        assertTrue(on[0] >= at[0] && on[1] >= at[1] && on[0] + initial.getWidth() <= at[0] + avatar.getWidth()
                && on[1] + initial.getHeight() <= at[1] + avatar.getHeight());
        // The event's rooms stand under their own header; the private conversations' header is not shown without one.
        assertTrue(texts(main).toString(), texts(main).contains("Chat rooms") && !texts(main).contains("Private conversations"));
        general.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity room = open(ChatActivity.class, chat);
        assertTrue(texts(room).toString(), texts(room).contains("Hello everyone, the chat is open."));
        // The sender's picture stands beside the message's bubble.
        View message = row(room.getWindow().getDecorView(), "Hello everyone, the chat is open.");
        View sender = message.findViewById(R.id.avatarImage);
        int[] picture = new int[2], bubble = new int[2];
        sender.getLocationOnScreen(picture);
        message.findViewById(R.id.layoutMessage).getLocationOnScreen(bubble);
        assertTrue(sender.getWidth() > 0 && picture[0] + sender.getWidth() <= bubble[0]);

        View screen = room.getWindow().getDecorView();
        EditText input = firstEditText(screen);
        // The message field has the width of the input bar.
        assertTrue(input.getWidth() > 0 && input.getWidth() == ((View) input.getParent()).getWidth());
        input.setText("   ");
        withText(screen, "Send message").performClick();
        input.setText("Is the keynote recorded?");
        withText(screen, "Send message").performClick();
        settle();
        JSONObject stored = asOther("anna.nowak@example.com", "Summit#2027",
                "/api/1/secured/bdd-2027/chat/1/1/0/0/0/messages-integrated.json", null);
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < stored.getJSONArray("messages").length(); i++) {
            sent.add(stored.getJSONArray("messages").getJSONObject(i).getString("message"));
        }
        // The blank message was not sent; the typed one was, as the room's latest.
        assertEquals(sent.toString(), "Is the keynote recorded?", sent.get(sent.size() - 1));
        assertTrue(sent.toString(), sent.stream().noneMatch(m -> m.trim().isEmpty()));

        asOther("anna.nowak@example.com", "Summit#2027", "/api/1/secured/bdd-2027/chat/message.json",
                new JSONObject().put("message", "Yes, it will be on the live streams page.").put("room_id", 1));
        settle();
        List<String> listed = new ArrayList<>();
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatFragment) {
                for (Object m : ((ChatFragment) f).adapter.items) listed.add(((app.chat.AgendaItem) m).text);
            }
        }
        assertEquals("Yes, it will be on the live streams page.", listed.get(listed.size() - 1));
    }

    /**
     * In the General room Maria attaches a picture from the gallery (the system picker's and cropper's answers handed
     * in as they give them) and sends it: the server holds the message with the uploaded picture. Anna's picture to the
     * room comes over its live stream, and its row shows the photo.
     */
    /** Job 31: a room muted in its menu shows no notification of its next message; unmuted, it shows the one after. */
    @Test
    public void aChatRoomMutedInItsMenuShowsNoNotificationOfItsMessages() throws Exception {
        ChatActivity room = generalRoom();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        NotificationManager notifications = (NotificationManager) room.getSystemService(Context.NOTIFICATION_SERVICE);
        tapMenu(room, R.id.menu_notifications);
        service.onMessageReceived(chatMessage("m-1", "Anna: lunch at 12?"));
        settle();
        assertTrue(Shadows.shadowOf(notifications).getAllNotifications().isEmpty());
        tapMenu(room, R.id.menu_notifications);
        service.onMessageReceived(chatMessage("m-2", "Anna: see you there"));
        settle();
        List<Notification> shown = Shadows.shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Anna: see you there", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /** maria's chat room General, opened from the chat module. */
    private ChatActivity generalRoom() throws Exception {
        MainActivity main = openEvent();
        tapDrawerRow(main, entry(main, 14));
        settle();
        row(main.getWindow().getDecorView(), "General").performClick();
        return open(ChatActivity.class, started(ChatActivity.class));
    }

    /** A chat push of room General (1) of the event. */
    private static RemoteMessage chatMessage(String id, String text) {
        Bundle message = new Bundle();
        message.putString("google.message_id", id);
        message.putString("slug", "bdd-2027");
        message.putString("action", "chat.room.VIEW");
        message.putString("id", "1");
        message.putString("title", "General");
        message.putString("body", text);
        return new RemoteMessage(message);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatPictureIsSentAndAPictureArrivesLive() throws Exception {
        ChatActivity room = generalRoom();
        ChatFragment chat = null;
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (f instanceof ChatFragment) chat = (ChatFragment) f;
        ((ConstraintRichEditBinding) chat.contentView).secondaryButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CameraDialog chooser = (CameraDialog) room.getSupportFragmentManager().findFragmentByTag("Dialog");
        chooser.requireView().findViewById(R.id.pickerChooseImage).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        File picture = new File("stubs/data/files/photo.png").getAbsoluteFile();
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(room).getNextStartedActivityForResult();
        Shadows.shadowOf(room).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(room).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper answers with its output under the extra UCrop.getOutput reads.
        Shadows.shadowOf(room).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(picture)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        withText(room.getWindow().getDecorView(), "Send message").performClick();
        settle();
        JSONArray stored = asOther("anna.nowak@example.com", "Summit#2027",
                "/api/1/secured/bdd-2027/chat/1/1/0/0/0/messages-integrated.json", null).getJSONArray("messages");
        String sent = stored.getJSONObject(stored.length() - 1).getString("photo");
        // What the server holds is the picked picture, 320 by 240 pixels.
        Bitmap uploaded;
        try (InputStream in = new URL(sent).openConnection().getInputStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        assertEquals(320, uploaded.getWidth());
        assertEquals(240, uploaded.getHeight());

        String token = post("/api/1/secured/login_check", null,
                new JSONObject().put("username", "anna.nowak@example.com").put("password", "Summit#2027")).getString("token");
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("room_id", "1").addFormDataPart("message", "The stage before the keynote.")
                .addFormDataPart("photo", "stage.png", okhttp3.RequestBody.create(picture, okhttp3.MediaType.get("image/png")))
                .build();
        String answered;
        try (okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/api/1/secured/bdd-2027/chat/message.json").header("Authorization", "Bearer " + token)
                .post(body).build()).execute()) {
            answered = new JSONObject(answer.body().string()).getString("photo");
        }
        settle();
        int last = chat.adapter.items.size() - 1;
        assertEquals("The stage before the keynote.", ((AgendaItem) chat.adapter.items.get(last)).text);
        assertEquals(answered, ((AgendaItem) chat.adapter.items.get(last)).photoUrl);
        RecyclerView list = ((ConstraintRichEditBinding) chat.contentView).recyclerView;
        list.scrollToPosition(last);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        DeletableViewHolder shown = (DeletableViewHolder) list.findViewHolderForAdapterPosition(last);
        assertEquals("The stage before the keynote.", shown.descriptionView.getText().toString());
        assertEquals(View.VISIBLE, shown.photoView.getVisibility());
        // Tapped, the picture opens full screen, and the sender's picture the sender's profile.
        shown.photoView.performClick();
        started(GalleryDetailActivity.class);
        shown.avatarImage.performClick();
        started(ProfileActivity.class);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
