package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ListBinding;
import app.databinding.RefreshBinding;
import app.databinding.RelativeRichEditBinding;
import app.screens.GalleryListFragment;
import app.screens.RssFeedFragment;
import app.screens.SpeakersFragment;
import app.screens.WallFragment;
import model.RequestState;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.activities.GalleryAlbumActivity;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.activities.PushConfigActivity;
import pl.elnobex.mkonferencja.activities.VideoActivity;

/** Jobs 32 to 36 of event bdd-2027 (group 5929) for a logged-in attendee: news, wall, gallery, static pages,
 * notifications, and the partners list (drawer module 7). */
public class ContentTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** The view of a row that takes its taps. */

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

    /**
     * Job 32, RSS feeds: the single-feed module offers the feeds it names, and the one chosen is chosen again next
     * time; it says what the module's settings say when there is nothing to show.
     */
    @Test
    public void singleFeedModuleOffersItsFeedsAndKeepsTheChosenOne() throws Exception {
        MainActivity main = openEvent();
        module(main, 31);
        RefreshBinding screen = (RefreshBinding) ((RssFeedFragment) main.currentFragment).contentView;
        // The module's own text for no posts, from its settings.
        assertEquals("No posts in these blogs yet.", screen.emptyState.title.getText().toString());
        Spinner feeds = screen.spinner;
        assertEquals(2, feeds.getCount());
        assertEquals("Organisers' blog", feeds.getSelectedItem());
        feeds.setSelection(1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        module(main, 2);
        module(main, 31);
        feeds = ((RefreshBinding) ((RssFeedFragment) main.currentFragment).contentView).spinner;
        assertEquals("Speakers' blog", feeds.getSelectedItem());
    }

    /**
     * Job 32, RSS feeds: piotr switches to the speakers' blog; the app fetches it, lists its entries, stops the refresh
     * circle and lets him choose again, and an entry opens its own page.
     */
    @Test
    public void theChosenFeedIsFetchedAndItsEntryOpensItsPage() throws Exception {
        MainActivity main = openEvent("piotr.zielinski@example.com", "Attendee#2027");
        module(main, 31);
        RefreshBinding screen = (RefreshBinding) ((RssFeedFragment) main.currentFragment).contentView;
        screen.spinner.setSelection(1);
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("GET /files/speakers.rss"));
        assertFalse(screen.refreshLayout.isRefreshing());
        assertTrue(screen.spinner.isEnabled());
        assertTrue(texts(main).toString(), texts(main).contains("Why offline-first apps need sync protocols"));
        while (nextStarted() != null) { }
        tap(main.getWindow().getDecorView(), "Testing coroutines without flaky sleeps");
        Intent page = Shadows.shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://blog.example/speakers/testing-coroutines", page.getDataString());
    }

    @Test
    public void newsListsTheArticlesAndAVoteForOneReachesTheServer() throws Exception {
        MainActivity main = openEvent();
        String shown = module(main, 2);
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/0/0/articles-integrated.json"));
        assertTrue(shown, shown.contains("The full two-day programme is online."));
        row(main.getWindow().getDecorView(), "Vote for it if you liked it.").performClick();
        Intent next = nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailActivity article = start(NewsDetailActivity.class, next);
        // The title comes first, then the lead and the text.
        List<String> read = texts(article);
        int title = read.indexOf("Opening keynote"), lead = read.indexOf("Vote for it if you liked it.");
        assertTrue(read.toString(), title >= 0 && title < lead && lead < read.indexOf("Apps that survive bad networks."));
        article.binding.buttonVote.performClick();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/article-vote.json"));
    }

    @Test
    public void wallShowsThePostsAndANewPostAppearsInTheNextRead() throws Exception {
        MainActivity main = openEvent();
        String shown = module(main, 19);
        assertTrue(shown, shown.contains("Selling two tickets for the workshop day, message me!"));
        RelativeRichEditBinding form = (RelativeRichEditBinding) ((WallFragment) main.currentFragment).binding;
        // Without a picture the composer's preview takes no room, and the text field has the composer's width.
        assertEquals(0, form.imageView.getHeight());
        assertEquals(form.container.getWidth(), form.editText.getWidth());
        form.editText.setText("Slides of the keynote, anyone?");
        // A picture the keyboard inserts is shown in the composer and goes with the post as its photo.
        java.io.File picture = new java.io.File("stubs/data/files/photo.png").getAbsoluteFile();
        form.editText.keyBoardInputCallbackListener.onImagePicked(new app.media.PickedMedia(android.net.Uri.fromFile(picture), "image/png"));
        settle();
        assertTrue(form.imageView.getDrawable() != null);
        form.primaryButton.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/post.json"));
        shown = module(main, 19);
        assertTrue(shown, shown.contains("Slides of the keynote, anyone?"));
        List<String> photos = new ArrayList<>();
        for (Object item : ((WallFragment) main.currentFragment).items) {
            photos.add(((RequestState) item).photo);
        }
        assertTrue(photos.toString(), photos.stream().anyMatch(photo -> photo != null && photo.contains("/files/uploads/")));
        // The post's photo opens full screen from its button, and its author's picture the author's profile.
        View post = row(main.getWindow().getDecorView(), "Slides of the keynote, anyone?");
        post.findViewById(R.id.wall_message_share).performClick();
        started(GalleryDetailActivity.class);
        post.findViewById(R.id.wall_message_image).performClick();
        started(ProfileActivity.class);
    }

    @Test
    public void anEmptyWallPostIsNotSent() throws Exception {
        MainActivity main = openEvent();
        module(main, 19);
        RelativeRichEditBinding form = (RelativeRichEditBinding) ((WallFragment) main.currentFragment).binding;
        form.editText.setText("   ");
        form.primaryButton.performClick();
        settle();
        assertFalse(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/post.json"));
    }

    /** Job 33, deleting: maria deletes her older post; the server deletes it and the list drops that post, not the newer one. */
    @Test
    public void aDeletedWallPostLeavesTheListAndTheOthersStay() throws Exception {
        MainActivity main = openEvent();
        module(main, 19);
        RecyclerView list = (RecyclerView) row(main.getWindow().getDecorView(), "Selling two tickets for the workshop day, message me!").getParent();
        View post = null;
        for (int i = 0; post == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            post = row(main.getWindow().getDecorView(), "Who else is coming to the coroutines workshop?");
        }
        post.findViewById(R.id.wall_message_like).performClick();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/2/delete.json"));
        List<String> left = new ArrayList<>();
        for (Object entry : ((WallFragment) main.currentFragment).items) left.add(((RequestState) entry).text);
        assertEquals(List.of("Selling two tickets for the workshop day, message me!", "Welcome to Baltic Developer Days! Share your photos here."), left);
    }

    /** Job 33, a video post: its play button opens the player on the post's video; a post without one has no button. */
    @Test
    public void aWallPostsVideoOpensInThePlayer() throws Exception {
        MainActivity main = openEvent();
        module(main, 19);
        View plain = row(main.getWindow().getDecorView(), "Selling two tickets for the workshop day, message me!");
        assertEquals(View.GONE, plain.findViewById(R.id.wall_message_delete).getVisibility());
        // The video post is the oldest, the last of the list.
        RecyclerView list = (RecyclerView) plain.getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        row(main.getWindow().getDecorView(), "Welcome to Baltic Developer Days! Share your photos here.").findViewById(R.id.wall_message_delete).performClick();
        Intent next = nextStarted();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/files/welcome.mp4"));
    }

    /** Job 33, sorting: the wall menu's sort dialog names the four orders, and "Most liked" lists the liked post first. */
    @Test
    public void wallSortedByLikesListsTheLikedPostFirst() throws Exception {
        MainActivity main = openEvent();
        module(main, 19);
        WallFragment wall = (WallFragment) main.currentFragment;
        assertEquals("Selling two tickets for the workshop day, message me!", ((RequestState) wall.items.get(0)).text);
        Shadows.shadowOf(main).clickMenuItem(R.id.action_pick_media);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView orders = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Most liked", String.valueOf(orders.getAdapter().getItem(3)));
        Shadows.shadowOf(orders).performItemClick(3);
        settle();
        assertEquals("Welcome to Baltic Developer Days! Share your photos here.", ((RequestState) wall.items.get(0)).text);
        // maria liked it before: her tap on Like takes the like back, and the entry counts it at once.
        ((RelativeRichEditBinding) wall.binding).recyclerView.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Her like shows: the Like button's heart is in the event's accent colour.
        com.google.android.material.button.MaterialButton like = row(main.getWindow().getDecorView(), "Welcome to Baltic Developer Days! Share your photos here.").findViewById(R.id.wall_message_reply);
        assertTrue(like.getIcon() != null && like.getIconTint().getDefaultColor() == MKApp.instance.getSettings().colorAccent);
        like.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/1/like.json"));
        assertFalse(((RequestState) wall.items.get(0)).liked);
        assertEquals(0, ((RequestState) wall.items.get(0)).likesCount);
    }

    /** Job 33, mute: the wall menu's notifications item turns the wall's notifications off, and on again. */
    @Test
    public void theWallsNotificationsItemTurnsThemOffAndOnAgain() throws Exception {
        MainActivity main = openEvent();
        module(main, 19);
        assertEquals("Notifications", bar(main.getWindow().getDecorView()).getMenu().findItem(R.id.action_favorite).getTitle());
        Shadows.shadowOf(main).clickMenuItem(R.id.action_favorite);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppConfig.isWallEnabled("bdd-2027"));
        assertTrue(texts(main).contains("Wall notifications are off."));
        Shadows.shadowOf(main).clickMenuItem(R.id.action_favorite);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppConfig.isWallEnabled("bdd-2027"));
    }

    /**
     * Job 33, like and post: piotr likes maria's workshop question, which stays listed, liked, when the wall is sorted by
     * likes; then he posts, and the composer empties and his post is listed at once.
     */
    @Test
    public void aLikedPostStaysAndANewPostIsListedAtOnce() throws Exception {
        MainActivity main = openEvent("piotr.zielinski@example.com", "Attendee#2027");
        module(main, 19);
        WallFragment wall = (WallFragment) main.currentFragment;
        row(main.getWindow().getDecorView(), "Who else is coming to the coroutines workshop?").findViewById(R.id.wall_message_reply).performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/2/like.json"));
        Shadows.shadowOf(main).clickMenuItem(R.id.action_pick_media);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        settle();
        List<String> listed = new ArrayList<>();
        for (Object entry : wall.items) listed.add(((RequestState) entry).text + (((RequestState) entry).liked ? " (liked)" : ""));
        assertTrue(listed.toString(), listed.contains("Who else is coming to the coroutines workshop? (liked)"));
        RelativeRichEditBinding form = (RelativeRichEditBinding) wall.binding;
        form.editText.setText("Is the hackathon room open at night?");
        form.primaryButton.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/post.json"));
        assertEquals("", form.editText.getText().toString());
        assertFalse(texts(main).toString(), texts(main).contains("Thank you, the message has been reported to the moderators."));
        listed.clear();
        for (Object entry : wall.items) listed.add(((RequestState) entry).text);
        assertTrue(listed.toString(), listed.contains("Is the hackathon room open at night?"));
    }

    /** Job 33, like count: tomasz likes the workshop question, and its row shows the new count without reopening the wall. */
    @Test
    public void aLikeShowsInTheRowsCountAtOnce() throws Exception {
        MainActivity main = openEvent("tomasz.wisniewski@example.com", "Speaker#2027");
        module(main, 19);
        String post = "Who else is coming to the coroutines workshop?";
        View like = row(main.getWindow().getDecorView(), post).findViewById(R.id.wall_message_reply);
        assertTrue(like.isShown());
        like.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/wall/2/like.json"));
        assertEquals("1", ((android.widget.TextView) row(main.getWindow().getDecorView(), post).findViewById(R.id.wall_message_likes_count)).getText().toString());
    }

    @Test
    public void notificationsListTheNoticesOfTheUsersGroupsOnly() throws Exception {
        String shown = module(openEvent(), 37);
        assertTrue(shown, shown.contains("Doors open at 8:00. Pick up your badge at the registration desk."));
        // The speakers' dinner notice is for group 3, which maria is not in.
        assertFalse(shown, shown.contains("the dinner bus leaves at 19:00"));
    }

    @Test
    public void pushSettingsSubscribeATopicAndRememberIt() throws Exception {
        MainActivity main = openEvent();
        module(main, 37);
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
        String shown = module(main, 10);
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/1/secured/bdd-2027/0/0/photos-integrated.json"));
        assertTrue(shown, shown.contains("Day one"));
        // The refresh spinner stops once the albums have come.
        assertFalse(((GalleryListFragment) main.currentFragment).binding.swipeRefresh.isRefreshing());
        clickable(row(main.getWindow().getDecorView(), "Day one")).performClick();
        Intent next = nextStarted();
        assertEquals(GalleryAlbumActivity.class.getName(), next.getComponent().getClassName());
        GalleryAlbumActivity album = start(GalleryAlbumActivity.class, next);
        assertEquals("Day one", album.getTitle().toString());
        GalleryListFragment photos = (GalleryListFragment) album.getSupportFragmentManager().findFragmentByTag("GalleryAlbum");
        assertEquals(2, photos.getItems().size());
        assertEquals("Workshop room", photos.getItems().get(1).title);
        // A photo's caption has the photo's width; its buttons stand under it.
        View shot = row(album.getWindow().getDecorView(), "Workshop room");
        int width = shot.findViewById(R.id.image).getWidth();
        assertTrue(width > 0 && width == shot.findViewById(R.id.title).getWidth());
        // A photo opens full screen at its place in the album, and its button saves it through the save-as screen.
        clickable(row(album.getWindow().getDecorView(), "Workshop room")).performClick();
        next = nextStarted();
        assertEquals(1, next.getIntExtra("position", -1));
        GalleryDetailActivity viewer = start(GalleryDetailActivity.class, next);
        tap(viewer.getWindow().getDecorView(), "Save");
        settle();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, Shadows.shadowOf(viewer.getApplication()).getNextStartedActivity().getAction());
        // Saved again while the network is down, the photo cannot be fetched: no save-as screen is offered.
        server.stop();
        tap(viewer.getWindow().getDecorView(), "Save");
        settle();
        assertNull(Shadows.shadowOf(viewer.getApplication()).getNextStartedActivity());
    }

    @Test
    public void staticPageOfTheDrawerEntryIsFetchedAndStored() throws Exception {
        MainActivity main = openEvent();
        String shown = module(main, 27);
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/1/0/static-page.json"));
        // Stored as the fetch stores it: "pages_" + the event's slug, one entry per page and language.
        String stored = ApplicationProvider.getApplicationContext()
                .getSharedPreferences("pages_" + MKApp.instance.getCredentials().r, 0).getAll().toString();
        assertTrue(stored, stored.contains("Getting there"));
        assertTrue(stored, stored.contains("Tram 8 or 9 to the Amber Expo stop."));
        // The page screen shows what the fetch stored.
        assertTrue(shown, shown.contains("Getting there"));
        assertTrue(shown, shown.contains("Tram 8 or 9 to the Amber Expo stop."));
        // The page has a photo and no video, so no play button.
        assertFalse(main.findViewById(R.id.playButton).isShown());
        // Its title is readable on the header in the event's colour.
        assertEquals(main.getColor(R.color.text_on_primary), ((android.widget.TextView) main.currentFragment.requireView().findViewById(R.id.title)).getCurrentTextColor());
        // A web page (view type 2; the single-page module 18) shows in the web view in place of the text layout.
        module(main, 18);
        android.webkit.WebView web = main.findViewById(R.id.webViewPage);
        assertTrue(web.isShown());
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Harassment-free event for everyone."));
    }

    @Test
    public void partnersListShowsThePartnerTypes() throws Exception {
        String shown = module(openEvent(), 7);
        assertTrue(shown, shown.contains("Gold partners"));
    }
}
