package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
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

import app.model.ConferenceGroup;
import app.screens.PhotoBoothFragment;
import app.screens.ScheduleFragment;
import app.screens.TabbedListFragment;
import model.ModuleItem;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.HotelDetailsActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.PaymentActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/**
 * Jobs 41 to 48 of event bdd-2027 (group 5929): hotels, weather, photo booth, rankings, rewards and auctions,
 * paying for the ticket and workshops, the personal certificate, and the drawer modules that have a screen of
 * their own written for them.
 */
public class ModulesTest extends JobTest {
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** Every screen the test opened is closed, so its receivers stop taking the next test's broadcasts. */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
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
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        while (nextStarted() != null) { }
        return main;
    }

    private MainActivity openEvent() throws Exception {
        return openEvent("maria.kowalczyk@events.example", "Attendee#2027");
    }

    /** Starts the screen as Android starts it, keeps it for closing, and lets its server work settle. */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    private static ModuleItem entry(MainActivity main, int type) {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) return item;
        }
        throw new AssertionError("no drawer entry of type " + type);
    }

    /** Opens the drawer entry of the type and returns the texts its screen shows once its server work has come back. */
    private static String module(MainActivity main, int type) throws InterruptedException {
        main.openDrawerItem(entry(main, type), false, false);
        settle();
        assertEquals(type, main.currentModuleId);
        return texts(main).toString();
    }

    /** The next started screen, which must be of the class. */
    private static Intent started(Class<?> screen) {
        Intent next = nextStarted();
        assertNotNull(screen.getSimpleName() + " started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the row of a list on the screen that shows the text. */
    private static void tapRow(View view, String text) {
        assertTrue(text, tap(view, text));
    }

    private static boolean tap(View view, String text) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                gather(list.getChildAt(i), out);
                if (out.contains(text)) {
                    int position = list.getFirstVisiblePosition() + i;
                    list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                    return true;
                }
            }
        }
        if (view instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                gather(list.getChildAt(i), out);
                if (out.contains(text)) {
                    clickable(list.getChildAt(i)).performClick();
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return view;
    }

    private static void gather(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private String asked() {
        return server.requests().toString();
    }

    /** The page the payment link leads to, read as the browser would read it. */
    private static String page(String url) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try (java.io.InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } finally {
            http.disconnect();
        }
    }

    @Test
    public void hotelsAndTheModulesWithAScreenWrittenForThem() throws Exception {
        MainActivity main = openEvent();
        // Job 41: the hotels of the user's groups come from the server; a tap shows the hotel's details.
        String shown = module(main, 28);
        assertTrue(asked(), asked().contains("POST /api/1/secured/bdd-2027/0/hotels.json"));
        assertTrue(shown, shown.contains("Hotel Motława"));
        assertTrue(shown, shown.contains("Hostel Długa"));
        tapRow(main.getWindow().getDecorView(), "Hostel Długa");
        HotelDetailsActivity hotel = open(HotelDetailsActivity.class, started(HotelDetailsActivity.class));
        String details = texts(hotel).toString();
        assertTrue(details, details.contains("Długa 12, 80-827 Gdańsk"));
        assertTrue(details, details.contains("Budget rooms in the old town."));
        // Job 48: each module opens the screen written for it, with the event's data.
        String messages = module(main, 13);
        assertTrue(messages, messages.contains("Keynote Q&A"));
        String networking = module(main, 36);
        assertTrue(networking, networking.contains("Amberlake Systems"));
        String wall = module(main, 35);
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/wall/0/1/1/list-integrated.json"));
        assertTrue(wall, wall.contains("Send post"));
        String signUp = module(main, 24);
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/registration/get-data.json"));
        assertTrue(signUp, signUp.contains("I accept the privacy policy *"));
        module(main, 25);
        ((modules.NotesFragment) main.currentFragment).getNotesView().setText("Ask about the sync library");
        module(main, 13);
        String reopened = module(main, 25);
        assertTrue(reopened, reopened.contains("Ask about the sync library"));
        // Job 47, error path: maria has no personal document, so the download ends in the error text.
        String certificate = module(main, 33);
        assertTrue(asked(), asked().contains("GET /api/1/secured/user/certificate.pdf"));
        assertTrue(certificate, certificate.contains("Error"));
    }

    @Test
    public void rewardOrderReachesTheServerAndTheRankingListsTheParticipants() throws Exception {
        MainActivity main = openEvent();
        // Job 45: the reward categories, a category's products, a product's details and its order.
        String shown = module(main, 22);
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/0/0/products-integrated.json"));
        assertTrue(shown, shown.contains("Shipped rewards"));
        tapRow(main.getWindow().getDecorView(), "Rewards");
        Activity category = open(pl.elnobex.mkonferencja.activities.ActivitiesActivity.class,
                started(pl.elnobex.mkonferencja.activities.ActivitiesActivity.class));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(category.getWindow().getDecorView(), "Conference T-shirt");
        pl.elnobex.mkonferencja.activities.ProductDetailActivity product = open(pl.elnobex.mkonferencja.activities.ProductDetailActivity.class,
                started(pl.elnobex.mkonferencja.activities.ProductDetailActivity.class));
        assertTrue(texts(product).toString(), texts(product).toString().contains("100/100"));
        product.binding.actionButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(asked(), asked().contains("POST /api/1/secured/bdd-2027/product/register.json"));
        // Job 44: the ranking tabs the event's modules enable, on the main screen.
        main.showFragment(new TabbedListFragment(), false, false);
        settle();
        String ranking = texts(main).toString();
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/ranking/daily.json"));
        assertTrue(ranking, ranking.contains("Amberlake Systems"));
    }

    @Test
    public void payingTheTicketPhotoBoothAndWeather() throws Exception {
        MainActivity main = openEvent();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PaymentActivity.class)
                .putExtra("ticket", "{\"ticket\":{\"name\":\"Conference ticket\",\"price\":490},\"accompanyingPerson\":{\"name\":\"Accompanying person\",\"price\":200}}");
        PaymentActivity pay = open(PaymentActivity.class, intent);
        String summary = texts(pay).toString();
        assertTrue(summary, summary.contains("Total: 690 PLN"));
        ((View) pay.binding.getButtonPay()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(asked(), asked().contains("POST /api/1/secured/bdd-2027/registration/payment.json"));
        Intent browser = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(pay.isFinishing());
        String payment = page(browser.getDataString());
        assertTrue(payment, payment.contains("Amount: 690 PLN"));
        assertTrue(payment, payment.contains("Status: unpaid"));
        // Once the organiser has marked the ticket paid, a second payment is refused (code 1046): no page opens.
        server.setPaid("maria.kowalczyk@events.example", true);
        PaymentActivity again = open(PaymentActivity.class, intent);
        ((View) again.binding.getButtonPay()).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(2, java.util.Collections.frequency(server.requests(), "POST /api/1/secured/bdd-2027/registration/payment.json"));
        assertFalse(again.isFinishing());
        assertEquals(null, Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity());

        Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        String booth = module(main, 17);
        assertTrue(asked(), asked().contains("GET /files/photo-booth-frame.png"));
        PhotoBoothFragment fragment = (PhotoBoothFragment) main.currentFragment;
        fragment.requireView().findViewById(R.id.fab).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent shot = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF336699);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Shadows.shadowOf(main).receiveResult(shot, Activity.RESULT_OK, null);
        settle();
        assertNotNull(fragment.capturedBitmap);
        assertTrue(fragment.capturedBitmap.getWidth() > 0);
        assertTrue(new File(new File(main.getFilesDir(), "temp"), "photo_booth_temp.jpeg").length() > 0);

        ScheduleFragment weather = new ScheduleFragment();
        main.showFragment(weather, false, false);
        settle();
        String forecast = texts(main).toString();
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/0/weather.json"));
        assertTrue(forecast, forecast.contains("21°C"));
        assertTrue(forecast, forecast.contains("1014hPa"));
    }
}
