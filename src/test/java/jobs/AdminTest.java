package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.model.ConferenceGroup;
import app.databinding.RefreshBinding;
import app.screens.GalleryListFragment;
import app.screens.RssFeedFragment;
import model.ModuleItem;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.GalleryAlbumActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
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
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startPush() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** Every screen the test opened is closed, so its receivers and jobs stop before the next test. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> screen = screens.get(i);
            if (!screen.get().isDestroyed()) screen.pause().stop().destroy();
        }
    }

    /** Logs the user in, types the group code 5929 on the splash, takes the event and follows the program to the main screen. */
    private MainActivity openEvent(String login, String password) throws Exception {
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
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        while (nextStarted() != null) { }
        return main;
    }

    private MainActivity openEvent() throws Exception {
        return openEvent(ADMIN, ADMIN_PASSWORD);
    }

    /** Starts the screen as Android starts it, keeps it for closing, and lets its server work settle. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** The next started screen, which must be of the class. */
    private static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        assertNotNull(screen.getSimpleName() + " started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the drawer entry of the type and returns the texts its screen shows once its server work has come back. */
    private static String module(MainActivity main, int type) throws InterruptedException {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) {
                main.openDrawerItem(item, false, false);
                settle();
                assertEquals(type, main.currentModuleId);
                return texts(main).toString();
            }
        }
        throw new AssertionError("no drawer entry of type " + type);
    }

    /** The add button of the module's screen. */
    private static View fab(MainActivity main) {
        return main.currentFragment.requireView().findViewById(R.id.fab);
    }

    /** The row of a list on the screen that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                gather(list.getChildAt(i), out);
                if (out.contains(text)) return list.getChildAt(i);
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
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Whether the program sent the admin call: POST /api/1/admin/secured/<event or user>/<path>. */
    private boolean adminCall(String path) {
        for (String r : server.requests()) {
            if (r.startsWith("POST /api/1/admin/secured/") && r.endsWith("/" + path)) return true;
        }
        return false;
    }

    @Test
    public void adminPublishesANewsItemWithPushFromTheNewsListOnceItHasATitle() throws Exception {
        MainActivity main = openEvent();
        module(main, 2);
        View add = ((RefreshBinding) ((RssFeedFragment) main.currentFragment).contentView).fab;
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        AdminNewsActivity form = open(AdminNewsActivity.class, started(AdminNewsActivity.class));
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
        form.binding.buttonNewsSend.performClick();
        confirm();
        settle();
        assertTrue(server.requests().toString(), adminCall("article.json"));
        assertTrue(texts(form).toString(), texts(form).contains("News item published."));
        form.finish();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String shown = module(main, 2);
        // The newest item comes first; its detail shows the title and the text as typed.
        ((RefreshBinding) ((RssFeedFragment) main.currentFragment).contentView).recyclerView.getChildAt(0).performClick();
        NewsDetailActivity article = open(NewsDetailActivity.class, started(NewsDetailActivity.class));
        List<String> detail = texts(article);
        assertTrue(shown + detail, detail.contains("Room change for the workshop"));
    }

    @Test
    public void adminSendsAPushToTheOrganisersGroup() throws Exception {
        MainActivity main = openEvent();
        module(main, 37);
        View add = fab(main);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        AdminPushActivity form = open(AdminPushActivity.class, started(AdminPushActivity.class));
        ((EditText) form.findViewById(R.id.editPushTitle)).setText("Organisers' briefing");
        ((EditText) form.findViewById(R.id.editPushMessage)).setText("Briefing in room A at 8:30.");
        // The recipients: the groups the server offers, of which the organisers are chosen.
        form.binding.buttonClear.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog groups = (AlertDialog) ShadowDialog.getLatestDialog();
        clickable(row(groups.getWindow().getDecorView(), "Organisers")).performClick();
        groups.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Organisers", form.binding.groupsInput.getText().toString());
        form.binding.buttonPushSend.performClick();
        confirm();
        settle();
        assertTrue(server.requests().toString(), adminCall("notification.json"));
        // The form is emptied for the next push.
        assertEquals("", ((EditText) form.findViewById(R.id.editPushTitle)).getText().toString());
        form.finish();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String shown = module(main, 37);
        assertTrue(shown, shown.contains("Briefing in room A at 8:30."));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void adminAddsAPhotoToTheAlbum() throws Exception {
        MainActivity main = openEvent();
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
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/data/files/photo.png").getAbsoluteFile())));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        form.binding.buttonGallerySend.performClick();
        settle();
        assertTrue(server.requests().toString(), adminCall("photo.json"));
        assertTrue(texts(form).toString(), texts(form).contains("Saved."));
        // Back on the album, the closed form's result refreshes it: the new photo is there.
        form.finish();
        Shadows.shadowOf(albumScreen).receiveResult(next, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(before + 1, photos.getItems().size());
    }

    @Test
    public void adminAcceptsAPendingWallPost() throws Exception {
        MainActivity main = openEvent();
        String shown = module(main, 19);
        View pending = row(main.getWindow().getDecorView(), "Selling two tickets for the workshop day, message me!");
        assertNotNull(shown, pending);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.wall_message_edit).getVisibility());
        pending.findViewById(R.id.wall_message_remove).performClick();
        settle();
        assertTrue(server.requests().toString(), adminCall("wall-entry/3/1/moderate.json"));
        shown = module(main, 19);
        pending = row(main.getWindow().getDecorView(), "Selling two tickets for the workshop day, message me!");
        assertEquals(View.GONE, pending.findViewById(R.id.wall_message_remove).getVisibility());
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
