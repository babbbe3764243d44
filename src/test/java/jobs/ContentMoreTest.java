package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.SourceData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.screens.ScannerFragment;
import fragments.QrScannerFragment;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.MapsActivity;
import pl.elnobex.mkonferencja.activities.PartnerDetailsActivity;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.activities.SurveyResultChartActivity;
import pl.elnobex.mkonferencja.activities.SurveyResultQuestionsActivity;
import pl.elnobex.mkonferencja.activities.SurveyResultsActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;

/**
 * Jobs 37 to 40 of event bdd-2027 (group 5929): surveys with their results, the code scanner, the partner page, the
 * floor plans and a session's place on the venue map; each from the login and the splash's event code to the main
 * screen's drawer entry.
 */
public class ContentMoreTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** The view that shows the text. */
    private static View shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shows(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the screen shows the text once the server's answer has come back. */
    private static boolean shown(MainActivity main, String text) throws InterruptedException {
        for (int i = 0; i < 3 && !texts(main).contains(text); i++) settle();
        return texts(main).contains(text);
    }

    /** The first view of the class under the view. */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * What the camera hands the scanner: a grey-scale preview frame (NV21, luminance first) of a printed QR code with
     * the text.
     */
    private static SourceData cameraFrame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int width = code.getWidth();
        int height = code.getHeight();
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
        }
        SourceData data = new SourceData(frame, width, height, ImageFormat.NV21, 0);
        data.setCropRect(new Rect(0, 0, width, height));
        return data;
    }

    /** The scanner reads the frame as its camera preview's decoder does and hands on what it read. */
    private static void scan(QrScannerFragment scanner, String text) throws Exception {
        SourceData frame = cameraFrame(text);
        com.google.zxing.Result read = scanner.barcodeView.getBarcodeView().getDecoderFactory().createDecoder(new HashMap<>())
                .decode(frame.createSource());
        assertNotNull("code read from the frame", read);
        scanner.barcodeResult(new BarcodeResult(read, frame));
    }

    @Test
    public void speakerFillsInTheSurveyAndItsResultsChartCountsTheAnswer() throws Exception {
        MainActivity main = openEvent("tomasz.wisniewski@example.com", "Speaker#2027");
        // English chosen in the language selector, which stores it under "lang" and reloads the event's settings.
        main.eventConfig().saveString("lang", "en");
        main.eventConfig().load();
        String shown = module(main, 12);
        assertTrue(shown, shown.contains("Keynote feedback"));
        // The module's introduction, from its settings, heads the list.
        assertTrue(shown, shown.contains("Your answers help us plan next year."));
        row(main.getWindow().getDecorView(), "Keynote feedback").performClick();
        SurveyActivity survey = start(SurveyActivity.class, started(SurveyActivity.class));
        View form = survey.getWindow().getDecorView();
        // The survey has no picture, so its header shows none.
        assertFalse(form.findViewById(R.id.row_survey_info_drawable_header_image_view).isShown());
        ((RadioButton) shows(form, "Very useful")).setChecked(true);
        ((CheckBox) shows(form, "Testing")).setChecked(true);
        ((EditText) form.findViewById(R.id.row_survey_info_drawable_type_text_edit_text)).setText("More on offline sync, please.");
        form.findViewById(R.id.row_survey_info_drawable_footer_button).performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/1/survey.json"));

        // The speaker's button on the list opens the results: surveys, then questions, then one question's chart.
        main.findViewById(R.id.addSurveyButton).performClick();
        SurveyResultsActivity results = start(SurveyResultsActivity.class, started(SurveyResultsActivity.class));
        row(results.getWindow().getDecorView(), "Keynote feedback").performClick();
        SurveyResultQuestionsActivity questions = start(SurveyResultQuestionsActivity.class, started(SurveyResultQuestionsActivity.class));
        row(questions.getWindow().getDecorView(), "1. How useful was the keynote?").performClick();
        SurveyResultChartActivity chart = start(SurveyResultChartActivity.class, started(SurveyResultChartActivity.class));
        View chartView = chart.getWindow().getDecorView();
        assertEquals(texts(chart).toString(), 1, first(row(chartView, "Very useful"), ProgressBar.class).getProgress());
        assertEquals(0, first(row(chartView, "Not useful"), ProgressBar.class).getProgress());
    }

    /** Job 37, results: the organiser's results list holds the venue survey, which belongs to no session, and opens it. */
    @Test
    public void theResultsListShowsASurveyOfNoSessionAndItsQuestions() throws Exception {
        MainActivity main = openEvent("anna.nowak@example.com", "Summit#2027");
        module(main, 12);
        main.findViewById(R.id.addSurveyButton).performClick();
        SurveyResultsActivity results = start(SurveyResultsActivity.class, started(SurveyResultsActivity.class));
        View venue = row(results.getWindow().getDecorView(), "Venue feedback");
        assertNotNull(texts(results).toString(), venue);
        venue.performClick();
        SurveyResultQuestionsActivity questions = start(SurveyResultQuestionsActivity.class, started(SurveyResultQuestionsActivity.class));
        assertTrue(texts(questions).toString(), texts(questions).contains("1. What should the venue do better?"));
    }

    @Test
    public void scannerChecksInRefusesAnUnknownCodeAndASurveyCodeOpensTheSurvey() throws Exception {
        MainActivity main = openEvent();
        // An attendee gets the surveys without the speakers' results button.
        module(main, 12);
        assertEquals(View.GONE, main.findViewById(R.id.addSurveyButton).getVisibility());
        module(main, 29);
        QrScannerFragment scanner = (QrScannerFragment) ((ScannerFragment) main.currentFragment).getChildFragmentManager()
                .findFragmentById(R.id.scannerView);
        scan(scanner, "BDD27-CHECKIN");
        assertTrue(texts(main).toString(), shown(main, "Code scanned."));
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/qr-code/send.json"));
        scan(scanner, "BDD27-NO-SUCH-CODE");
        assertTrue(texts(main).toString(), shown(main, "The code could not be used (1022)."));
        // A survey code of no survey asks the server for the surveys again, then says so in a dialog.
        scan(scanner, "open_12_NO-SUCH-SURVEY");
        settle();
        List<String> said = new ArrayList<>();
        gather(ShadowDialog.getLatestDialog().getWindow().getDecorView(), said);
        assertTrue(said.toString(), said.contains("Information"));

        // A survey code opens the survey of that tag; a required question left open keeps it from being sent.
        scan(scanner, "open_12_KEYNOTE27");
        settle();
        Intent next = started(SurveyActivity.class);
        assertEquals(1, next.getIntExtra("surveyId", 0));
        SurveyActivity survey = start(SurveyActivity.class, next);
        ((CheckBox) shows(survey.getWindow().getDecorView(), "Testing")).setChecked(true);
        survey.findViewById(R.id.row_survey_info_drawable_footer_button).performClick();
        settle();
        assertFalse(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/1/survey.json"));
    }

    /** maria's wall, scrolled to its oldest post (the organiser's welcome), the last of the list. */
    private MainActivity wallAtTheOldestPost() throws Exception {
        return wallAtTheOldestPost(openEvent());
    }

    /** The user's wall, scrolled to its oldest post. */
    private MainActivity wallAtTheOldestPost(MainActivity main) throws Exception {
        module(main, 19);
        RecyclerView wall = (RecyclerView) row(main.getWindow().getDecorView(), "Selling two tickets for the workshop day, message me!").getParent();
        wall.scrollToPosition(wall.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The welcome post's screen, opened from the user's wall and scrolled to its last comment. */
    private WallMessageActivity welcomePostsComments(MainActivity main) throws Exception {
        String post = "Welcome to Baltic Developer Days! Share your photos here.";
        row(wallAtTheOldestPost(main).getWindow().getDecorView(), post).findViewById(R.id.wall_message_comment).performClick();
        WallMessageActivity message = open(WallMessageActivity.class, started(WallMessageActivity.class));
        settle();
        // The comments follow the post.
        RecyclerView thread = (RecyclerView) row(message.getWindow().getDecorView(), post).getParent();
        thread.scrollToPosition(thread.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void aWallPostWithACommentOpensAndShowsTheComment() throws Exception {
        WallMessageActivity message = welcomePostsComments(openEvent());
        String post = "Welcome to Baltic Developer Days! Share your photos here.";
        List<String> shown = texts(message);
        assertTrue(shown.toString(), shown.contains(post));
        assertTrue(shown.toString(), shown.contains("Can't wait!"));
        assertTrue(shown.toString(), shown.contains("Maria Kowalczyk"));
        // The button back to the top floats above the comment field, which it leaves free.
        View top = message.findViewById(R.id.fabNewItems), composer = message.findViewById(R.id.layoutComposer);
        int[] button = new int[2], field = new int[2];
        top.getLocationOnScreen(button);
        composer.getLocationOnScreen(field);
        assertTrue(top.getHeight() > 0 && button[1] + top.getHeight() <= field[1]);
        // The post's video plays from its screen too.
        row(message.getWindow().getDecorView(), post).findViewById(R.id.wall_message_delete).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("/files/welcome.mp4"));
    }

    /** Job 33, moderation: an admin deletes someone's comment with the "Yes" of the prompt. */
    @Test
    public void anAdminDeletesACommentWithTheYesOfThePrompt() throws Exception {
        WallMessageActivity message = welcomePostsComments(openEvent("anna.nowak@example.com", "Summit#2027"));
        row(message.getWindow().getDecorView(), "Can't wait!").findViewById(R.id.wall_message_like).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Button yes = ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.endsWith("/wall-comment/1/delete.json")));
    }

    /** Job 33: someone else's post is reported from the list and, with a reason, from its own screen. */
    @Test
    public void someoneElsesWallPostIsReportedFromTheListAndFromItsScreen() throws Exception {
        MainActivity main = wallAtTheOldestPost();
        String post = "Welcome to Baltic Developer Days! Share your photos here.";
        String report = "POST /api/1/secured/bdd-2027/wall/1/report.json";
        row(main.getWindow().getDecorView(), post).findViewById(R.id.wall_message_like).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains(report));
        assertTrue(texts(main).toString(), texts(main).contains("Thank you, the message has been reported to the moderators."));
        row(main.getWindow().getDecorView(), post).findViewById(R.id.wall_message_comment).performClick();
        WallMessageActivity message = open(WallMessageActivity.class, started(WallMessageActivity.class));
        settle();
        row(message.getWindow().getDecorView(), post).findViewById(R.id.wall_message_like).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(2131362149)).setText("Spam");
        confirm();
        settle();
        assertEquals(2, server.requests().stream().filter(report::equals).count());
        assertTrue(texts(message).toString(), texts(message).contains("Thank you, the message has been reported to the moderators."));
    }

    /** The partner logo tagged with the partner of the name. */
    private static View logo(View view, String name) {
        Object tag = view.getTag(R.id.clicked_img);
        if (tag instanceof entity.Partner && name.equals(((entity.Partner) tag).name)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = logo(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void partnerPageFloorPlanDownloadAndTheSessionsPlaceOnTheMap() throws Exception {
        MainActivity main = openEvent();
        String shown = module(main, 7);
        assertTrue(shown, shown.contains("Gold partners"));
        logo(main.getWindow().getDecorView(), "Amberlake Systems").performClick();
        PartnerDetailsActivity page = open(PartnerDetailsActivity.class, started(PartnerDetailsActivity.class));
        // The page fills in the description a moment after it opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(texts(page).toString(), texts(page).toString().contains("Offline-first software house."));
        // Its materials page lists the partner's brochure and its gallery page the partner's photo, each without the
        // empty list's text; the brochure is downloaded and opens in a viewer.
        rowOnceShown(page.getWindow().getDecorView(), "Amberlake brochure");
        List<String> pages = texts(page);
        assertTrue(pages.toString(), pages.containsAll(List.of("Materials", "Gallery", "Amberlake booth")));
        assertFalse(pages.contains(page.getString(R.string.empty_news)));
        assertFalse(pages.contains(page.getString(R.string.empty_gallery)));
        // Its buttons say what they do: download the brochure, which is not stored yet, and share it.
        View brochure = row(page.getWindow().getDecorView(), "Amberlake brochure");
        assertEquals("Download", ((TextView) brochure.findViewById(R.id.notification_remove)).getText().toString());
        assertEquals("Share", ((TextView) brochure.findViewById(R.id.notification_dismiss)).getText().toString());
        brochure.performClick();
        settle();
        assertEquals("application/pdf", Shadows.shadowOf(page.getApplication()).getNextStartedActivity().getType());

        shown = module(main, 4);
        assertTrue(server.requests().toString(), server.requests().contains("GET /api/1/secured/bdd-2027/0/floor-plans.json"));
        assertTrue(shown, shown.contains("Hall B, ground floor"));
        shows(row(main.getWindow().getDecorView(), "Hall B, ground floor"), "Download").performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("GET /files/floor-plan.png"));
        // The downloaded plan goes to the system's save-as screen.
        Intent next;
        List<String> actions = new ArrayList<>();
        while ((next = Shadows.shadowOf(main.getApplication()).getNextStartedActivity()) != null) actions.add(next.getAction());
        assertTrue(actions.toString(), actions.contains(Intent.ACTION_CREATE_DOCUMENT));

        // The keynote's place opens the venue map with the session's coordinates.
        module(main, 3);
        row(main.getWindow().getDecorView(), "Opening keynote: Apps that survive bad networks").performClick();
        settle();
        AgendaDetailActivity keynote = start(AgendaDetailActivity.class, started(AgendaDetailActivity.class));
        keynote.binding.layoutLink.performClick();
        MapsActivity map = start(MapsActivity.class, started(MapsActivity.class));
        model.Address place = (model.Address) map.addresses.get(0);
        // The map itself needs Google Play services, which the host lacks: the library says so in place of the map.
        assertTrue(texts(map).toString(), texts(map).toString().contains("Google Play services"));
        assertEquals(54.352, place.latitude, 1e-6);
        assertEquals(18.6466, place.longitude, 1e-6);
    }

    @Test
    public void eventInformationShowsTheEventAndItsAddressesOnTheVenueMap() throws Exception {
        MainActivity main = openEvent();
        // Job 40: the event information module (type 35) shows the event the server describes.
        String shown = module(main, 35);
        assertTrue(shown, shown.contains("Baltic Developer Days 2027"));
        assertTrue(shown, shown.contains("Two days of talks and workshops on mobile, backend and testing, by the sea in Gdańsk."));
        // A pull to refresh asks for the hotels, then for the event with its addresses.
        ((app.screens.EventDetailFragment) main.currentFragment).refreshEvents();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/0/hotels.json"));
        assertTrue(server.requests().toString(), server.requests().toString().contains("conference-with-addresses.json"));
        // The locate button opens the venue map with the event's addresses.
        ((app.screens.EventDetailFragment) main.currentFragment).contentView.fabLocate.performClick();
        MapsActivity map = open(MapsActivity.class, started(MapsActivity.class));
        assertEquals(2, map.addresses.size());
        assertEquals("Amber Expo Hall B", ((model.Address) map.addresses.get(0)).name);
    }
}
