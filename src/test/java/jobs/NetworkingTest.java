package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.invitation2.MatchingFragment;
import app.invitation2.MeetingsFragment;
import app.meeting.MeetingStatus;
import app.model.ConferenceGroup;
import app.screens.ChatFragment;
import app.screens.ChatListFragment;
import model.Meeting;
import model.ModuleItem;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ChatActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;

/**
 * Jobs 29 to 31 on event bdd-2027 (group 5929): B2B meetings, hotel room-mate matching and the chat with its live
 * stream.
 */
public class NetworkingTest extends JobTest {
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void startPush() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).finish();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = start(screen, intent);
        opened.add(activity);
        return activity;
    }

    /**
     * Logs the user in, types the group code 5929 on the splash, takes the group's event and follows the program to
     * the main screen; a push's action and id, when given, go with the main screen's intent as a tapped notification's
     * do.
     */
    private MainActivity openEvent(String login, String password, String action, String id) throws Exception {
        ConferenceGroup group = new ConferenceGroup();
        group.guid = "5929";
        group.slug = "baltic-dev";
        group.name = "Baltic Developer Days";
        group.colorPrimary = "#0D47A1";
        group.colorPrimaryDark = "#002171";
        group.colorAccent = "#FF6F00";
        LoginActivity loginScreen = open(LoginActivity.class, new Intent().putExtra("showBack", false).putExtra("group", group));
        Fragment form = loginScreen.getSupportFragmentManager().getFragments().get(0);
        ((EditText) form.requireView().findViewById(R.id.editPersonName)).setText(login);
        ((EditText) form.requireView().findViewById(R.id.editCode)).setText(password);
        form.requireView().findViewById(R.id.buttonSendCode).performClick();
        settle();
        while (nextStarted() != null) { }

        SplashActivity splash = open(SplashActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class).putExtra("showInput", true));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.binding.editText.setText("5929");
        splash.binding.secondaryButton.performClick();
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        if (action != null) {
            next.putExtra("slug", (String) MKApp.instance.getCredentials().first).putExtra("action", action).putExtra("id", id);
        }
        MainActivity main = open(MainActivity.class, next);
        return main;
    }

    private static ModuleItem entry(MainActivity main, int type) {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) return item;
        }
        throw new AssertionError("no drawer entry of type " + type);
    }

    /** The innermost row of the screen's lists that shows the text, or null. */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView || view instanceof ListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                gather(list.getChildAt(i), out);
                if (out.contains(text)) {
                    View inner = row(list.getChildAt(i), text);
                    return inner != null ? inner : list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void gather(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), out);
        }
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

    private static void confirm() throws InterruptedException {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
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
        MeetingPreviewActivity meeting = open(MeetingPreviewActivity.class, preview);
        assertTrue(texts(meeting).toString(), texts(meeting).contains("Kotlin Multiplatform in our product: a short chat"));

        meeting.binding.buttonMeetingAccept.performClick();
        confirm();
        assertTrue(meeting.isFinishing());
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

    // ---- job 30: hotel room-mate matching ---------------------------------------------------------

    /**
     * Maria opens the room-mate module from the drawer and accepts Piotr's invitation: the server matches the two and
     * the list shows the match; with a room-mate found, the invite button opens no participant search any more.
     */
    @Test
    public void roomMateInvitationIsAccepted() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", null, null);
        main.openDrawerItem(entry(main, 34), false, false);
        settle();
        assertEquals(34, main.currentModuleId);
        View invitation = row(main.getWindow().getDecorView(), "Piotr Zieliński");
        assertNotNull(texts(main).toString(), invitation);
        withText(invitation, "Accept").performClick();
        yes(main);
        JSONObject piotrs = asOther("piotr.zielinski@example.com", "Attendee#2027",
                "/api/1/secured/user/bdd-2027/hotel-match/invitations.json", null);
        assertEquals(2, piotrs.getJSONArray("myInvitations").getJSONObject(0).getInt("status"));
        assertEquals("[104,103]", piotrs.getJSONArray("unavailable").toString());
        assertNotNull(texts(main).toString(), withText(main.getWindow().getDecorView(), "Pending"));

        // With a room-mate found, the invite button asks nobody else.
        MatchingFragment matching = (MatchingFragment) main.currentFragment.getChildFragmentManager().findFragmentById(R.id.module_content);
        while (nextStarted() != null) { }
        matching.requireView().findViewById(R.id.fab).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, nextStarted());
        assertTrue(texts(main).toString(), texts(main).contains(main.getString(R.string.inv_hotel_accept)));
    }

    // ---- job 31: chat -----------------------------------------------------------------------------

    /**
     * Maria opens the chat, the General room, writes a message; Anna's answer comes over the room's live stream and is
     * shown without a reload.
     */
    @Test
    public void chatRoomMessageIsSentAndAnAnswerArrivesLive() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", null, null);
        main.openDrawerItem(entry(main, 14), false, false);
        settle();
        assertTrue(main.currentFragment instanceof ChatListFragment);
        View general = row(main.getWindow().getDecorView(), "General");
        assertNotNull(texts(main).toString(), general);
        general.performClick();
        Intent chat = nextStarted();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity room = open(ChatActivity.class, chat);
        assertTrue(texts(room).toString(), texts(room).contains("Hello everyone, the chat is open."));

        View screen = room.getWindow().getDecorView();
        EditText input = firstEditText(screen);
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
