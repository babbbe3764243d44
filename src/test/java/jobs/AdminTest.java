package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.RefreshBinding;
import app.screens.GalleryListFragment;
import app.screens.RssFeedFragment;
import app.util.EditTextUtil;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.GalleryAlbumActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;
import pl.elnobex.mkonferencja.admin.AdminNewsActivity;
import pl.elnobex.mkonferencja.admin.AdminPushActivity;

/**
 * Jobs 49 to 52 of event bdd-2027 (group 5929) for the admin anna.nowak: a news item with push, a push notification
 * to a group, a photo for a gallery album, and the moderation of the wall.
 */
public class AdminTest extends JobTest {
    private static final String ADMIN = "anna.nowak@example.com";
    private static final String ADMIN_PASSWORD = "Summit#2027";

    @Before
    public void startPush() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** The add button of the module's screen. */
    private static View fab(MainActivity main) {
        return main.currentFragment.requireView().findViewById(R.id.fab);
    }

    /** Taps the push form's send button, confirms, and returns the push as the server keeps it. */
    private Map<?, ?> sendPush(AdminPushActivity form) throws InterruptedException {
        press(form.binding.buttonPushSend);
        confirm();
        settle();
        List<Object> sent = server.rows("bdd-2027", "notification_items");
        return (Map<?, ?>) sent.get(sent.size() - 1);
    }

    /** Picks the push's day in June 2027 and its hour through the form's date and time buttons. */
    private static void pickDayAndHour(AdminPushActivity form, int day, int hour, int minute) {
        clickable(form.binding.photoAttach).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2027, 5, day);
        press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        press(form.binding.buttonCancel);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        press(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Whether the program sent the admin call: POST /api/1/admin/secured/<event or user>/<path>. */
    private boolean adminCall(String path) {
        return adminCalls(path) > 0;
    }

    private int adminCalls(String path) {
        int calls = 0;
        for (String r : server.requests()) {
            if (r.startsWith("POST /api/1/admin/secured/") && r.endsWith("/" + path)) calls++;
        }
        return calls;
    }

    @Test
    public void adminPublishesANewsItemWithPushFromTheNewsListOnceItHasATitle() throws Exception {
        MainActivity main = openEvent(ADMIN, ADMIN_PASSWORD);
        module(main, 2);
        View add = ((RefreshBinding) ((RssFeedFragment) main.currentFragment).contentView).fab;
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent newsForm = started(AdminNewsActivity.class);
        AdminNewsActivity form = open(AdminNewsActivity.class, newsForm);
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/1/secured/bdd-2027/0/2147483647/articles-integrated.json"));
        // Without a title the form says so and sends nothing.
        ((EditText) form.findViewById(R.id.editNewsText)).setText("The coroutines workshop moves to room B.");
        form.binding.buttonNewsSend.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(form).toString(), texts(form).contains("Please enter a title."));
        assertFalse(server.requests().toString(), adminCall("article.json"));

        ((EditText) form.findViewById(R.id.editNewsTitle)).setText("Room change for the workshop");
        form.binding.spinnerInput.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView categories = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        categories.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Announcements", form.binding.spinnerInput.getText().toString());
        form.binding.checkBox.setChecked(true);
        // The session has expired meanwhile: once the token is renewed, the item is sent again as it was.
        server.expireTokens();
        form.binding.buttonNewsSend.performClick();
        confirm();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/token/refresh"));
        // The first send met the expired token, the second went through.
        assertEquals(server.requests().toString(), 2,
                server.requests().stream().filter(r -> r.startsWith("POST /api/1/admin/secured/") && r.endsWith("/article.json")).count());
        // The title's snackbar gives way to the new one (each slides out and in), once the resent item's answer is in.
        for (int i = 0; i < 50 && !texts(form).contains("News item published."); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(texts(form).toString(), texts(form).contains("News item published."));
        form.finish();
        // The form tells the news list that an item was published, and the list loads anew.
        Shadows.shadowOf(main).receiveResult(newsForm, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
        settle();
        String shown = texts(main).toString();
        // The newest item comes first; its detail shows the title and the text as typed.
        ((RefreshBinding) ((RssFeedFragment) main.currentFragment).contentView).recyclerView.getChildAt(0).performClick();
        NewsDetailActivity article = open(NewsDetailActivity.class, started(NewsDetailActivity.class));
        List<String> detail = texts(article);
        assertTrue(shown + detail, detail.contains("Room change for the workshop"));
    }

    @Test
    public void adminSendsAPushToTheOrganisersGroup() throws Exception {
        MainActivity main = openEvent(ADMIN, ADMIN_PASSWORD);
        module(main, 37);
        View add = fab(main);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        AdminPushActivity form = open(AdminPushActivity.class, started(AdminPushActivity.class));
        ((EditText) form.findViewById(R.id.editPushTitle)).setText("Organisers' briefing");
        // Without a message the form marks the message field and sends nothing.
        form.binding.buttonPushSend.performClick();
        assertEquals(form.getString(R.string.field_empty),
                String.valueOf(EditTextUtil.getTextInputLayout(form.findViewById(R.id.editPushMessage)).getError()));
        ((EditText) form.findViewById(R.id.editPushMessage)).setText("Briefing in room A at 8:30.");
        // The recipients: the groups the server offers, of which the organisers are chosen.
        press(form.binding.buttonClear);
        AlertDialog groups = (AlertDialog) ShadowDialog.getLatestDialog();
        clickable(row(groups.getWindow().getDecorView(), "Organisers")).performClick();
        press(groups.getButton(DialogInterface.BUTTON_POSITIVE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Organisers", form.binding.groupsInput.getText().toString());
        form.binding.buttonPushSend.performClick();
        confirm();
        settle();
        assertTrue(server.requests().toString(), adminCall("notification.json"));
        // The form is emptied for the next push, its groups too.
        assertEquals("", ((EditText) form.findViewById(R.id.editPushTitle)).getText().toString());
        press(form.binding.buttonClear);
        View organisers = row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Organisers");
        assertFalse(((CheckBox) organisers.findViewById(R.id.checkbox)).isChecked());
        form.finish();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String shown = module(main, 37);
        assertTrue(shown, shown.contains("Briefing in room A at 8:30."));
    }

    /**
     * Job 50: the administrator ticks two of the event's push tags and picks a day and an hour; the tags field names
     * both and the push reaches the server with them. After the send the form shows what the next push takes: the
     * same tags, and no time (it goes out at once).
     */
    @Test
    public void adminSendsAPushWithTwoTags() throws Exception {
        MainActivity main = openEvent(ADMIN, ADMIN_PASSWORD);
        module(main, 37);
        clickable(fab(main)).performClick();
        AdminPushActivity form = open(AdminPushActivity.class, started(AdminPushActivity.class));
        ((EditText) form.findViewById(R.id.editPushTitle)).setText("Lunch and room changes");
        ((EditText) form.findViewById(R.id.editPushMessage)).setText("Lunch is on level 2, the workshop in room B.");
        assertEquals("Pick tags", form.binding.groupsButton.getText().toString());
        press(form.binding.groupsButton);
        AlertDialog tags = (AlertDialog) ShadowDialog.getLatestDialog();
        clickable(row(tags.getWindow().getDecorView(), "Food")).performClick();
        clickable(row(tags.getWindow().getDecorView(), "Programme changes")).performClick();
        press(tags.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Food, Programme changes", form.binding.tagsInput.getText().toString());
        pickDayAndHour(form, 15, 6, 45);
        Map<?, ?> push = sendPush(form);
        assertEquals("Lunch and room changes", push.get("title"));
        assertEquals("[food, programme]", String.valueOf(push.get("tags")));
        assertEquals("Food, Programme changes", form.binding.tagsInput.getText().toString());
        assertEquals("", form.binding.timeInput.getText().toString());
        ((EditText) form.findViewById(R.id.editPushTitle)).setText("Coffee until 16:00");
        ((EditText) form.findViewById(R.id.editPushMessage)).setText("Coffee is served until 16:00.");
        push = sendPush(form);
        assertEquals("[food, programme]", String.valueOf(push.get("tags")));
        assertTrue(Math.abs(((Number) push.get("publishAt_ts")).longValue() - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adminAddsAPhotoToTheAlbum() throws Exception {
        MainActivity main = openEvent(ADMIN, ADMIN_PASSWORD);
        module(main, 10);
        View album = row(main.getWindow().getDecorView(), "Day one");
        clickable(album).performClick();
        GalleryAlbumActivity albumScreen = open(GalleryAlbumActivity.class, started(GalleryAlbumActivity.class));
        GalleryListFragment photos = (GalleryListFragment) albumScreen.getSupportFragmentManager().findFragmentByTag("GalleryAlbum");
        int before = photos.getItems().size();
        photos.requireView().findViewById(R.id.fab).performClick();
        Intent next = started(AdminGalleryActivity.class);
        assertEquals(0, next.getIntExtra("type", -1));
        AdminGalleryActivity form = open(AdminGalleryActivity.class, next);
        assertEquals("Day one", String.valueOf(form.album));
        form.binding.imageView.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Uri photo = Uri.fromFile(new File("stubs/data/files/photo.png").getAbsoluteFile());
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) form.findViewById(R.id.editGalleryTitle)).setText("Keynote stage");
        form.binding.buttonGallerySend.performClick();
        settle();
        assertTrue(server.requests().toString(), adminCall("photo.json"));
        assertTrue(texts(form).toString(), texts(form).contains("Saved."));
        assertEquals("", ((EditText) form.findViewById(R.id.editGalleryTitle)).getText().toString());
        // Four photos picked at once: the album takes three per user (its limit), so three are sent.
        form.binding.buttonGallerySendAll.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        ClipData four = ClipData.newRawUri("", photo);
        for (int i = 0; i < 3; i++) four.addItem(new ClipData.Item(photo));
        Intent picked = new Intent();
        picked.setClipData(four);
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The button that sends them says so.
        assertEquals("YES", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm();
        // The uploading dialog stays until the last photo is in (the copies and uploads run off the main thread).
        for (int i = 0; i < 10 && (adminCalls("photo.json") < 4 || form.getSupportFragmentManager().findFragmentByTag("Dialog") != null); i++) settle();
        assertEquals(4, adminCalls("photo.json"));
        assertNull(form.getSupportFragmentManager().findFragmentByTag("Dialog"));
        // Back on the album, the closed form's result refreshes it: the new photos are there, the first with its title.
        form.finish();
        Shadows.shadowOf(albumScreen).receiveResult(next, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(before + 4, photos.getItems().size());
        assertEquals("Keynote stage", photos.getItems().get(before).title);
    }

    @Test
    public void adminAcceptsAPendingWallPost() throws Exception {
        MainActivity main = openEvent(ADMIN, ADMIN_PASSWORD);
        String shown = module(main, 19);
        View pending = row(main.getWindow().getDecorView(), "Selling two tickets for the workshop day, message me!");
        assertNotNull(shown, pending);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.wall_message_edit).getVisibility());
        // The moderation buttons have room beside the post's own.
        for (int id : new int[] {R.id.wall_message_reply, R.id.wall_message_edit, R.id.wall_message_remove}) {
            assertTrue(pending.findViewById(id).getWidth() >= pending.findViewById(id).getMinimumWidth());
        }
        pending.findViewById(R.id.wall_message_remove).performClick();
        settle();
        assertTrue(server.requests().toString(), adminCall("wall-entry/3/1/moderate.json"));
        shown = module(main, 19);
        pending = row(main.getWindow().getDecorView(), "Selling two tickets for the workshop day, message me!");
        assertEquals(View.GONE, pending.findViewById(R.id.wall_message_remove).getVisibility());
    }

    /** Job 50 for the pusher Ewa: her push's title heads it in the notifications list, its message under it. */
    @Test
    public void pusherSendsAPushWithItsTitleAsTheHeading() throws Exception {
        MainActivity main = openEvent("ewa.lewandowska@example.com", "Pusher#2027");
        module(main, 37);
        fab(main).performClick();
        AdminPushActivity form = open(AdminPushActivity.class, started(AdminPushActivity.class));
        ((EditText) form.findViewById(R.id.editPushTitle)).setText("Lunch moved");
        ((EditText) form.findViewById(R.id.editPushMessage)).setText("Lunch is served at 13:15 on level 2.");
        form.binding.buttonPushSend.performClick();
        confirm();
        settle();
        form.finish();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String shown = module(main, 37);
        assertTrue(shown, texts(main).contains("Lunch moved\nLunch is served at 13:15 on level 2."));
    }

    /** Job 50 for the pusher Ewa: a push for the speakers' group, scheduled for a day and an hour, goes out so. */
    @Test
    public void pusherSchedulesAPushForTheSpeakers() throws Exception {
        MainActivity main = openEvent("ewa.lewandowska@example.com", "Pusher#2027");
        module(main, 37);
        fab(main).performClick();
        AdminPushActivity form = open(AdminPushActivity.class, started(AdminPushActivity.class));
        ((EditText) form.findViewById(R.id.editPushTitle)).setText("Speakers' rehearsal");
        ((EditText) form.findViewById(R.id.editPushMessage)).setText("Rehearsal on the main stage at 8:00.");
        press(form.binding.buttonClear);
        AlertDialog groups = (AlertDialog) ShadowDialog.getLatestDialog();
        clickable(row(groups.getWindow().getDecorView(), "Speakers")).performClick();
        press(groups.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.binding.groupsInput.isShown());
        assertEquals("Speakers", form.binding.groupsInput.getText().toString());
        pickDayAndHour(form, 10, 9, 30);
        assertTrue(form.binding.dateInput.isShown() && form.binding.timeInput.isShown());
        Map<?, ?> push = sendPush(form);
        assertEquals("Speakers' rehearsal", push.get("title"));
        assertEquals("[3]", String.valueOf(push.get("groupIds")));
        long at = ZonedDateTime.of(2027, 6, 10, 9, 30, 0, 0, ZoneId.of(form.getTimeZoneId())).toEpochSecond();
        long publish = ((Number) push.get("publishAt_ts")).longValue();
        assertTrue(publish + " for " + at, publish >= at && publish < at + 60);
    }
}
