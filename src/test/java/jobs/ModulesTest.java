package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.screens.PhotoBoothFragment;
import app.screens.PhotoFragment;
import app.ui3.AmountDialog;
import app.screens.ScheduleFragment;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.HotelDetailsActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.PaymentActivity;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.activities.WeatherDayActivity;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;

/**
 * Jobs 41 to 48 of event bdd-2027 (group 5929): hotels, weather, photo booth, rankings, rewards and auctions,
 * paying for the ticket and workshops, the personal certificate, and the drawer modules that have a screen of
 * their own written for them.
 */
public class ModulesTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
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
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void hotelsAndTheModulesWithAScreenWrittenForThem() throws Exception {
        MainActivity main = openEvent();
        // Job 41: the hotels of the user's groups come from the server; a tap shows the hotel's details.
        String shown = module(main, 28);
        assertTrue(asked(), asked().contains("POST /api/1/secured/bdd-2027/0/hotels.json"));
        assertTrue(shown, shown.contains("Hotel Motława"));
        assertTrue(shown, shown.contains("Hostel Długa"));
        tap(main.getWindow().getDecorView(), "Hostel Długa");
        HotelDetailsActivity hotel = open(HotelDetailsActivity.class, started(HotelDetailsActivity.class));
        // The page fills in the description a moment after it opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String details = texts(hotel).toString();
        assertTrue(details, details.contains("Długa 12, 80-827 Gdańsk"));
        assertTrue(details, details.contains("Budget rooms in the old town."));
        // Its title and up arrow are readable on the bar in the event's colour.
        assertEquals(hotel.getColor(R.color.text_on_primary),
                ((TextView) ((ViewGroup) hotel.findViewById(R.id.hostToolbar)).getChildAt(0)).getCurrentTextColor());
        android.graphics.drawable.Drawable up = ((androidx.appcompat.widget.Toolbar) hotel.findViewById(R.id.hostToolbar)).getNavigationIcon();
        Bitmap arrow = Bitmap.createBitmap(up.getIntrinsicWidth(), up.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        up.setBounds(0, 0, arrow.getWidth(), arrow.getHeight());
        up.draw(new android.graphics.Canvas(arrow));
        assertEquals(hotel.getColor(R.color.text_on_primary), arrow.getPixel(arrow.getWidth() / 2, arrow.getHeight() / 2));
        // Job 48: each module opens the screen written for it, with the event's data.
        String messages = module(main, 13);
        assertTrue(messages, messages.contains("Keynote Q&A"));
        String networking = module(main, 36);
        assertTrue(networking, networking.contains("Amberlake Systems"));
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
        assertEquals(View.GONE, ((PhotoFragment) main.currentFragment).binding.progress.getVisibility());
    }

    @Test
    public void rewardOrderReachesTheServer() throws Exception {
        MainActivity main = openEvent();
        // Job 45: the reward categories, a category's products, a product's details and its order.
        String shown = module(main, 22);
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/0/0/products-integrated.json"));
        assertTrue(shown, shown.contains("Shipped rewards"));
        ProductDetailActivity product = reward(main, "Conference T-shirt");
        // Three of the hundred shirts are taken; each size has a stock of its own, and the order names the size.
        assertTrue(texts(product).toString(), texts(product).toString().contains("97/100"));
        RadioButton large = (RadioButton) product.binding.radioGroup.getChildAt(1);
        assertEquals("L (39/40)", large.getText().toString());
        large.setChecked(true);
        product.binding.actionButton.performClick();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(asked(), asked().contains("POST /api/1/secured/bdd-2027/product/register.json"));
        // The server took the order: the button says so and takes no other.
        assertEquals(product.getString(R.string.profile_vouchers), product.binding.actionButton.getText().toString());
        assertFalse(product.binding.actionButton.isEnabled());
        // Opened again, the product counts the order on the size taken.
        RadioButton largeNow = (RadioButton) reward(main, "Conference T-shirt").binding.radioGroup.getChildAt(1);
        assertEquals("L (38/40)", largeNow.getText().toString());
        // Both keyboards are taken: the screen says the product is sold out, as its row does, and takes no order.
        ProductDetailActivity keyboard = product(main, "Shipped rewards", "Mechanical keyboard");
        assertEquals(keyboard.getString(R.string.product_sold_out), keyboard.binding.titleText.getText().toString().split("\n")[0]);
        assertEquals(View.GONE, keyboard.binding.actionButton.getVisibility());
        // A shipped reward asks first for the delivery address, whose fields say what each one is sent as.
        ProductDetailActivity backpack = product(main, "Shipped rewards", "Conference backpack");
        backpack.binding.actionButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog address = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> labels = new ArrayList<>();
        for (int id : new int[] {R.id.editAddressStreet, R.id.editAddressPostcode, R.id.editAddressCity, R.id.editAddressPhone}) {
            EditText field = address.findViewById(id);
            labels.add(String.valueOf(((TextInputLayout) field.getParent().getParent()).getHint()));
            field.setText("1");
        }
        assertEquals(java.util.Arrays.asList("Street", "Postcode", "City", "Phone"), labels);
        press(address.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(2, java.util.Collections.frequency(server.requests(), "POST /api/1/secured/bdd-2027/product/register.json"));
    }

    /** Job 45, the delivery address: Tomasz orders the backpack, and the server gets each line as the label he typed it under. */
    @Test
    public void shippedRewardSendsTheAddressAsTyped() throws Exception {
        MainActivity main = openEvent("tomasz.wisniewski@example.com", "Speaker#2027");
        module(main, 22);
        product(main, "Shipped rewards", "Conference backpack").binding.actionButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog address = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each field gets the line its label names.
        java.util.Map<String, String> typed = java.util.Map.of("Street", "ul. Długa 7", "Postcode", "80-831", "City", "Gdańsk", "Phone", "+48601222333");
        ViewGroup form = (ViewGroup) address.findViewById(R.id.editAddressStreet).getParent().getParent().getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            TextInputLayout field = (TextInputLayout) form.getChildAt(i);
            field.getEditText().setText(typed.get(String.valueOf(field.getHint())));
        }
        address.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        java.util.Map<?, ?> order = (java.util.Map<?, ?>) server.mine("tomasz.wisniewski@example.com", "bdd-2027", "my_products").get(0);
        assertEquals(java.util.Arrays.asList("ul. Długa 7", "80-831", "Gdańsk", "+48601222333"),
                java.util.Arrays.asList(order.get("street"), order.get("postalCode"), order.get("city"), order.get("phone")));
    }

    /** The product's screen, reached from the rewards module's "Rewards" category. */
    private ProductDetailActivity reward(MainActivity main, String name) throws Exception {
        return product(main, "Rewards", name);
    }

    /** The product's screen, reached from the rewards module's category. */
    private ProductDetailActivity product(MainActivity main, String categoryName, String name) throws Exception {
        tap(main.getWindow().getDecorView(), categoryName);
        Activity category = open(pl.elnobex.mkonferencja.activities.ActivitiesActivity.class,
                started(pl.elnobex.mkonferencja.activities.ActivitiesActivity.class));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(category.getWindow().getDecorView(), name);
        return open(ProductDetailActivity.class, started(ProductDetailActivity.class));
    }

    /** Job 45, an auction: Maria bids the starting price for the book, and her bid becomes its current bid. */
    @Test
    public void auctionBidBecomesTheCurrentBid() throws Exception {
        MainActivity main = openEvent();
        module(main, 22);
        ProductDetailActivity book = reward(main, "Signed book (auction)");
        assertTrue(texts(book).toString(), texts(book).toString().contains("Starting price: 20.0 pts"));
        book.binding.actionButton.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AmountDialog amount = (AmountDialog) book.getSupportFragmentManager().findFragmentByTag("inputDialog");
        assertEquals("20.0", amount.amountInput.getText().toString());
        press(((AlertDialog) amount.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(asked(), asked().contains("POST /api/1/secured/bdd-2027/product/bid.json"));
        assertTrue(book.binding.titleText.getText().toString(), book.binding.titleText.getText().toString().startsWith("Current bid: 20.0 pts (your bid)"));
        // The auction's push: the tap on its notification opens the rewards and the book's screen.
        Bundle push = new Bundle();
        push.putString("slug", "bdd-2027");
        push.putString("action", "auction.CHANGED");
        push.putString("id", String.valueOf(book.product.id));
        push.putString("title", "Signed book (auction)");
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(new RemoteMessage(push));
        settle();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(notifications).getAllNotifications().get(0);
        MainActivity tapped = open(MainActivity.class, Shadows.shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(22, tapped.currentModuleId);
        assertEquals(book.product.id, ((ProductRecord) started(ProductDetailActivity.class).getSerializableExtra("product")).id);
    }

    @Test
    public void theSpeakersCertificateIsDownloadedAndOpensAsAPdf() throws Exception {
        // Job 47: tomasz has a personal document; it is downloaded and its button opens it.
        MainActivity main = openEvent("tomasz.wisniewski@example.com", "Speaker#2027");
        module(main, 33);
        PhotoFragment certificate = (PhotoFragment) main.currentFragment;
        String pdf = new String(java.nio.file.Files.readAllBytes(certificate.getPdfFile().toPath()), "US-ASCII");
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Tomasz Wi"));
        assertEquals(View.GONE, certificate.binding.progress.getVisibility());
        certificate.binding.button.performClick();
        Intent open = Shadows.shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void payingTheTicketPhotoBoothAndWeather() throws Exception {
        // Job 46: piotr has finished the registration form; its summary shows his unpaid ticket and the order-and-pay button.
        MainActivity main = openEvent("piotr.zielinski@example.com", "Attendee#2027");
        String registration = module(main, 24);
        assertTrue(registration, registration.contains("Zieliński Consulting"));
        main.getWindow().getDecorView().findViewWithTag("Zamawiam i płacę").findViewById(R.id.button).performClick();
        Intent intent = started(PaymentActivity.class);
        PaymentActivity pay = open(PaymentActivity.class, intent);
        String summary = texts(pay).toString();
        assertTrue(summary, summary.contains("Total: 690 PLN"));
        // The total and the pay button stand below the list, not over it.
        View list = (View) pay.findViewById(R.id.container).getParent(), footer = pay.findViewById(R.id.footer);
        int[] listAt = new int[2], footerAt = new int[2];
        list.getLocationOnScreen(listAt);
        footer.getLocationOnScreen(footerAt);
        assertTrue(listAt[1] + list.getHeight() <= footerAt[1]);
        ((View) pay.binding.getButtonPay()).performClick();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(asked(), asked().contains("POST /api/1/secured/bdd-2027/registration/payment.json"));
        Intent browser = Shadows.shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(pay.isFinishing());
        String payment = page(browser.getDataString());
        assertTrue(payment, payment.contains("Amount: 690 PLN"));
        assertTrue(payment, payment.contains("Status: unpaid"));
        // Once the organiser has marked the ticket paid, a second payment is refused (code 1046): no page opens.
        server.setPaid("piotr.zielinski@example.com", true);
        PaymentActivity again = open(PaymentActivity.class, intent);
        ((View) again.binding.getButtonPay()).performClick();
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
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
        // The cropper answers with its output under the extra UCrop.getOutput reads.
        Intent crop = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output));
        settle();
        assertNotNull(fragment.capturedBitmap);
        assertTrue(fragment.capturedBitmap.getWidth() > 0);
        assertTrue(new File(new File(main.getFilesDir(), "temp"), "photo_booth_temp.jpeg").length() > 0);
        // The framed photo shows, with its save and share buttons.
        app.databinding.PhotoBoothBinding shown = (app.databinding.PhotoBoothBinding) fragment.contentView;
        assertEquals(View.VISIBLE, shown.card.getVisibility());
        assertEquals(View.VISIBLE, shown.shareButton.getVisibility());
        assertEquals(View.VISIBLE, shown.retakeButton.getVisibility());

        // Job 42: the weather module (type 20) shows the forecast the server sends.
        String forecast = module(main, 20);
        assertTrue(String.valueOf(main.currentFragment), main.currentFragment instanceof ScheduleFragment);
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/0/weather.json"));
        assertTrue(forecast, forecast.contains("21°C"));
        assertTrue(forecast, forecast.contains("1014hPa"));
        // No code of the screen shows its empty text, so it stays hidden beside the forecast.
        assertFalse(forecast, forecast.contains("Nothing to show."));
        // A day of the forecast opens its hours.
        tap(main.getWindow().getDecorView(), "Tuesday, 15 June");
        WeatherDayActivity day = open(WeatherDayActivity.class, started(WeatherDayActivity.class));
        assertTrue(texts(day).toString(), texts(day).contains("12:00"));
    }

    /**
     * Job 44: the ranking opens from the drawer with the tabs the event's modules enable; the last one lists the
     * members of the group picked among the user's groups.
     */
    @Test
    public void rankingOpensFromTheDrawerWithAllItsTabs() throws Exception {
        MainActivity main = openEvent();
        String ranking = module(main, 38);
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/ranking/daily.json"));
        assertTrue(ranking, ranking.contains("Amberlake Systems"));
        // The tabs, on the event's colour, are written in light text, the chosen tab's brighter.
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) names.add(String.valueOf(tabs.getTabAt(i).getText()));
        assertEquals(java.util.Arrays.asList("General", "Daily", "By tag", "Groups", "My groups"), names);
        assertEquals(main.getColor(R.color.text_on_primary), tabs.getTabTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));
        // Each row shows the participant's points from the ranking.
        List<String> tomasz = new ArrayList<>();
        gather(row(main.getWindow().getDecorView(), "Tomasz Wiśniewski"), tomasz);
        assertTrue(tomasz.toString(), tomasz.contains("85"));
        // The first three places have colours of their own: Tomasz is second, after Maria.
        TextView second = row(main.getWindow().getDecorView(), "Tomasz Wiśniewski").findViewById(R.id.date);
        assertEquals(main.getColor(R.color.ranking_second_place), second.getCurrentTextColor());
        // The groups, ranked by their members' points.
        tabs.getTabAt(3).select();
        settle();
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/user-groups-ranking.json"));
        // My groups: the members of the group picked, Attendees.
        tabs.getTabAt(4).select();
        settle();
        app.screens.GroupsFragment groups = null;
        for (androidx.fragment.app.Fragment page : main.currentFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof app.screens.GroupsFragment) groups = (app.screens.GroupsFragment) page;
        }
        android.widget.Spinner picker = groups.requireView().findViewById(R.id.spinner);
        assertTrue(picker.isShown());
        picker.setSelection(1);
        settle();
        assertEquals("Attendees", picker.getSelectedItem().toString());
        List<String> members = new ArrayList<>();
        gather(groups.requireView().findViewById(R.id.list), members);
        assertTrue(members.toString(), members.contains("Piotr Zieliński") && !members.contains("Anna Nowak"));
    }

    /** Job 44: after the event's sync, the By tag tab offers the event's tags and ranks the first one's participants. */
    @Test
    public void rankingByTagListsTheEventsTags() throws Exception {
        MainActivity main = openEvent("piotr.zielinski@example.com", "Attendee#2027");
        module(main, 38);
        View byTag = ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).view;
        assertTrue(byTag.isShown());
        byTag.performClick();
        settle();
        View page = null;
        for (androidx.fragment.app.Fragment tab : main.currentFragment.getChildFragmentManager().getFragments()) {
            if (tab instanceof app.screens.TagFragment) page = tab.requireView();
        }
        android.widget.Spinner picker = page.findViewById(R.id.spinnerCategory);
        assertEquals(3, picker.getCount());
        assertEquals("Mobile", picker.getSelectedItem().toString());
        assertTrue(asked(), asked().contains("GET /api/1/secured/bdd-2027/ranking/1/tag.json"));
        List<String> ranked = new ArrayList<>();
        gather(page.findViewById(R.id.listView), ranked);
        // Tomasz (85 points) and Anna (40) carry the tag, Maria does not.
        int tomasz = ranked.indexOf("Tomasz Wiśniewski");
        assertTrue(ranked.toString(), -1 < tomasz && tomasz < ranked.indexOf("Anna Nowak") && !ranked.contains("Maria Kowalczyk"));
    }
}
