package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ListBinding;
import app.databinding.RelativeRichEditBinding;
import app.model.ConferenceGroup;
import app.screens.GalleryListFragment;
import app.screens.SpeakersFragment;
import app.screens.WallFragment;
import model.ModuleItem;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.GalleryAlbumActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.activities.PushConfigActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/** Jobs 32 to 36 of event bdd-2027 (group 5929) for a logged-in attendee: news, wall, gallery, static pages,
 * notifications, and the partners list (drawer module 7). */
public class ContentTest extends JobTest {
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /**
     * Logs maria in, types the group code 5929 on the splash, takes the event from the splash's list and follows the
     * program to the main screen.
     */
    private MainActivity openEvent() throws Exception {
        ConferenceGroup group = new ConferenceGroup();
        group.guid = "5929";
        group.slug = "baltic-dev";
        group.name = "Baltic Developer Days";
        group.colorPrimary = "#0D47A1";
        group.colorPrimaryDark = "#002171";
        group.colorAccent = "#FF6F00";
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("showBack", false).putExtra("group", group));
        Fragment form = login.getSupportFragmentManager().getFragments().get(0);
        ((EditText) form.requireView().findViewById(R.id.editPersonName)).setText("maria.kowalczyk@events.example");
        ((EditText) form.requireView().findViewById(R.id.editCode)).setText("Attendee#2027");
        form.requireView().findViewById(R.id.buttonSendCode).performClick();
        settle();
        while (nextStarted() != null) { }
        SplashActivity splash = start(SplashActivity.class,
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
        mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        settle();
        while (nextStarted() != null) { }
        return mainScreen.get();
    }

    /** The main screen is closed after each test, so its drawer stops taking the next test's broadcasts. */
    @After
    public void closeMainScreen() {
        if (mainScreen != null) mainScreen.pause().stop().destroy();
    }

    private static ModuleItem entry(MainActivity main, int type) {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) return item;
        }
        throw new AssertionError("no drawer entry of type " + type);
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

    /** The view of a row that takes its taps. */
    private static View tappable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static CompoundButton toggle(View view) {
        if (view instanceof CompoundButton) return (CompoundButton) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = toggle(((ViewGroup) view).getChildAt(i));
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

    /** Opens the drawer entry of the type and returns the texts its screen shows once its server work has come back. */
    private static String open(MainActivity main, int type) throws InterruptedException {
        main.openDrawerItem(entry(main, type), false, false);
        settle();
        assertEquals(type, main.currentModuleId);
        return texts(main).toString();
    }

    @Test
    public void newsListsTheArticlesAndAVoteForOneReachesTheServer() throws Exception {
        MainActivity main = openEvent();
        String shown = open(main, 2);
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/0/0/articles-integrated.json"));
        assertTrue(shown, shown.contains("The full two-day programme is online."));
        row(main.getWindow().getDecorView(), "Vote for it if you liked it.").performClick();
        Intent next = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailActivity article = start(NewsDetailActivity.class, next);
        assertTrue(texts(article).toString(), texts(article).contains("Opening keynote"));
        article.binding.buttonVote.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/article-vote.json"));
    }

    @Test
    public void wallShowsThePostsAndANewPostAppearsInTheNextRead() throws Exception {
        MainActivity main = openEvent();
        String shown = open(main, 19);
        assertTrue(shown, shown.contains("Selling two tickets for the workshop day, message me!"));
        RelativeRichEditBinding form = (RelativeRichEditBinding) ((WallFragment) main.currentFragment).binding;
        form.editText.setText("Slides of the keynote, anyone?");
        form.primaryButton.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/post.json"));
        shown = open(main, 19);
        assertTrue(shown, shown.contains("Slides of the keynote, anyone?"));
    }

    @Test
    public void anEmptyWallPostIsNotSent() throws Exception {
        MainActivity main = openEvent();
        open(main, 19);
        RelativeRichEditBinding form = (RelativeRichEditBinding) ((WallFragment) main.currentFragment).binding;
        form.editText.setText("   ");
        form.primaryButton.performClick();
        settle();
        assertFalse(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/post.json"));
    }

    @Test
    public void notificationsListTheNoticesOfTheUsersGroupsOnly() throws Exception {
        String shown = open(openEvent(), 37);
        assertTrue(shown, shown.contains("Doors open at 8:00. Pick up your badge at the registration desk."));
        // The speakers' dinner notice is for group 3, which maria is not in.
        assertFalse(shown, shown.contains("the dinner bus leaves at 19:00"));
    }

    @Test
    public void pushSettingsSubscribeATopicAndRememberIt() throws Exception {
        MainActivity main = openEvent();
        open(main, 37);
        ((ListBinding) ((SpeakersFragment) main.currentFragment).contentView).button.performClick();
        Intent next = nextStarted();
        assertEquals(PushConfigActivity.class.getName(), next.getComponent().getClassName());
        PushConfigActivity settings = Robolectric.buildActivity(PushConfigActivity.class, next).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View food = row(settings.getWindow().getDecorView(), "Food");
        CompoundButton toggle = toggle(food);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertEquals("food", MKApp.instance.getSettings().readString("NotificationTag_food"));
    }

    @Test
    public void galleryShowsTheAlbumAndTheAlbumItsPhotos() throws Exception {
        MainActivity main = openEvent();
        String shown = open(main, 10);
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/1/secured/bdd-2027/0/0/photos-integrated.json"));
        assertTrue(shown, shown.contains("Day one"));
        tappable(row(main.getWindow().getDecorView(), "Day one")).performClick();
        Intent next = nextStarted();
        assertEquals(GalleryAlbumActivity.class.getName(), next.getComponent().getClassName());
        GalleryAlbumActivity album = start(GalleryAlbumActivity.class, next);
        assertEquals("Day one", album.getTitle().toString());
        GalleryListFragment photos = (GalleryListFragment) album.getSupportFragmentManager().findFragmentByTag("GalleryAlbum");
        assertEquals(2, photos.getItems().size());
        assertEquals("Workshop room", photos.getItems().get(1).title);
    }

    @Test
    public void staticPageOfTheDrawerEntryIsFetchedAndStored() throws Exception {
        String shown = open(openEvent(), 27);
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/1/0/static-page.json"));
        // Stored as the fetch stores it: "pages_" + the event's slug, one entry per page and language.
        String stored = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("pages_" + MKApp.instance.getCredentials().r, 0).getAll().toString();
        assertTrue(stored, stored.contains("Getting there"));
        assertTrue(stored, stored.contains("Tram 8 or 9 to the Amber Expo stop."));
        // The page screen shows what the fetch stored.
        assertTrue(shown, shown.contains("Getting there"));
        assertTrue(shown, shown.contains("Tram 8 or 9 to the Amber Expo stop."));
    }

    @Test
    public void partnersListShowsThePartnerTypes() throws Exception {
        String shown = open(openEvent(), 7);
        assertTrue(shown, shown.contains("Gold partners"));
    }
}
