package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.model.AgendaItem;
import app.model.ConferenceGroup;
import app.ui3.TextInputDialog;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/** Jobs 17, 18: the agenda of event bdd-2027 (group 5929) after the program's own sync, and an agenda item's detail. */
public class AgendaTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /**
     * Logs maria in, types the group code 5929 on the splash, picks the event from the splash's list and follows the
     * program to the main screen, whose start syncs the event's agenda.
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
        // The group's events come up in a list; the one event is taken with the dialog's button.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        // The splash's later restarts of the main screen are passed over.
        while (nextStarted() != null) { }
        return main;
    }

    /** The row of the agenda's lists that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                gather(list.getChildAt(i), out);
                if (out.contains(text)) {
                    // A pager's page holds the day's own list: the innermost row is the item.
                    View inner = list.getChildAt(i) instanceof ViewGroup ? row(list.getChildAt(i), text) : null;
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
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the keynote in the agenda and returns the intent the agenda started. */
    private static Intent tapKeynote(MainActivity main) throws InterruptedException {
        View row = row(main.getWindow().getDecorView(), "Opening keynote: Apps that survive bad networks");
        row.performClick();
        settle();
        return nextStarted();
    }

    @Test
    public void agendaListsTheDaysAndOpensAnItem() throws Exception {
        MainActivity main = openEvent();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-update.json"));
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Tue, 15 Jun 2027"));
        assertTrue(shown.toString(), shown.contains("Wed, 16 Jun 2027"));
        assertTrue(shown.toString(), shown.contains("Tomasz Wiśniewski"));
        Intent next = tapKeynote(main);
        assertEquals(AgendaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((AgendaItem) next.getSerializableExtra("tag_agenda_item")).id);
    }

    @Test
    public void agendaItemDetailShowsTheItemAndSendsAQuestion() throws Exception {
        AgendaDetailActivity screen = start(AgendaDetailActivity.class, tapKeynote(openEvent()));
        List<String> shown = texts(screen);
        assertFalse(screen.isFinishing());
        assertTrue(shown.toString(), shown.contains("Opening keynote: Apps that survive bad networks"));
        assertTrue(shown.toString(), shown.contains("Main stage"));
        assertTrue(shown.toString(), shown.contains("Tomasz Wiśniewski"));
        assertTrue(shown.toString(), shown.contains("Why offline-first still matters, and how to sync without tears."));
        assertTrue(shown.toString(), shown.contains("Keynote slides (1024)"));

        screen.findViewById(R.id.buttonQuestion).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextInputDialog ask = (TextInputDialog) screen.getSupportFragmentManager().findFragmentByTag("AskQuestionDialog");
        ask.input.setText("How do you test sync conflicts?");
        ask.positiveButton.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-item-question.json"));
    }
}
