package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.ConstraintCalendarBinding;
import app.model.AgendaItem;
import app.screens.AgendaFragment;
import app.ui3.TextInputDialog;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.ChatActivity;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;

/** Jobs 17, 18: the agenda of event bdd-2027 (group 5929) after the program's own sync, and an agenda item's detail. */
public class AgendaTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** Taps the keynote in the agenda and returns the intent the agenda started. */
    private static Intent tapKeynote(MainActivity main) throws InterruptedException {
        View row = rowOnceShown(main.getWindow().getDecorView(), "Opening keynote: Apps that survive bad networks");
        row.performClick();
        settle();
        return nextStarted();
    }

    @Test
    public void agendaListsTheDaysAndOpensAnItem() throws Exception {
        MainActivity main = openEvent();
        // The first open loads the agenda through the agenda screen alone (the first one, then the one built again for
        // the user's agenda group): a background load beside it could be stored first and leave the screen empty.
        assertEquals(server.requests().toString(), 2, Collections.frequency(server.requests(), "POST /api/1/secured/bdd-2027/agenda-update.json"));
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Tue, 15 Jun 2027"));
        assertTrue(shown.toString(), shown.contains("Wed, 16 Jun 2027"));
        assertTrue(shown.toString(), shown.contains("Tomasz Wiśniewski"));
        // The calendar button stands beside the days, and the session's row starts with its room and title.
        int[] calendar = new int[2], days = new int[2], row = new int[2], room = new int[2];
        main.findViewById(R.id.secondButton).getLocationOnScreen(calendar);
        View tabs = main.findViewById(R.id.tabLayout), keynote = agendaRow(main, "Opening keynote: Apps that survive bad networks");
        tabs.getLocationOnScreen(days);
        assertTrue(days[0] + tabs.getWidth() <= calendar[0]);
        keynote.getLocationOnScreen(row);
        keynote.findViewById(R.id.talk_header).getLocationOnScreen(room);
        assertTrue(room[1] - row[1] <= keynote.findViewById(R.id.talk_track).getHeight() && !keynote.findViewById(R.id.check).isShown());
        Intent next = tapKeynote(main);
        assertEquals(AgendaDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, ((AgendaItem) next.getSerializableExtra("tag_agenda_item")).id);
    }

    /**
     * Job 17: a user in two agenda groups (jan, Attendees and Speakers) first picks the group, and the picked group's
     * agenda lists the sessions open to all and to that group (Lunch is the Speakers' only).
     */
    @Test
    public void aUserOfTwoAgendaGroupsPicksTheGroupWhoseSessionsAreListed() throws Exception {
        MainActivity main = openEvent("jan.kaminski@example.com", "Hidden#2027");
        View attendees = rowOnceShown(main.getWindow().getDecorView(), "Attendees");
        assertTrue(texts(main).toString(), row(main.getWindow().getDecorView(), "Speakers") != null);
        attendees.performClick();
        settle();
        assertTrue(agendaRow(main, "Workshop: Testing coroutines") != null && agendaRow(main, "Lunch") == null);
        main.getSupportFragmentManager().popBackStackImmediate();
        row(main.getWindow().getDecorView(), "Speakers").performClick();
        settle();
        assertTrue(agendaRow(main, "Lunch") != null);
    }

    /** Job 17: the agenda's search keeps the sessions of the speaker searched for and drops the others. */
    @Test
    public void agendaSearchKeepsTheSessionsOfTheSpeakerSearchedFor() throws Exception {
        MainActivity main = openEvent();
        rowOnceShown(main.getWindow().getDecorView(), "Opening keynote: Apps that survive bad networks");
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_search_view);
        ConstraintCalendarBinding agenda = (ConstraintCalendarBinding) ((AgendaFragment) main.currentFragment).contentView;
        assertEquals(View.VISIBLE, agenda.secondContainer.getVisibility());
        agenda.searchInput.setText("Katarzyna");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Consistency models for mobile backends"));
        assertFalse(shown.toString(), shown.contains("Opening keynote: Apps that survive bad networks"));
    }

    /** Job 17: the menu's search bar keeps its field after a search with one hit, and the menu item hides and shows it. */
    @Test
    public void theMenusSearchBarStaysAfterASearchWithFewHits() throws Exception {
        MainActivity main = openEvent();
        module(main, 3);
        tapMenu(main, R.id.menu_search_view);
        TextView field = main.findViewById(R.id.agendaSearch);
        assertTrue(field.isShown());
        field.setText("panel");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertTrue(field.isShown() && main.findViewById(R.id.secondButton).isShown());
        assertTrue(agendaRow(main, "Panel: The future of conference apps") != null && agendaRow(main, "Workshop: Testing coroutines") == null);
        tapMenu(main, R.id.menu_search_view);
        assertFalse(field.isShown());
        tapMenu(main, R.id.menu_search_view);
        assertTrue(field.isShown() && field.getText().length() == 0);
    }

    /**
     * Job 17, an agenda of four days (Karolina, a volunteer, has two days of her own): the button beside the day tabs
     * slides in the calendar, a tapped day with sessions moves the day tabs to it, and Close slides the calendar away.
     */
    @Test
    public void theCalendarBesideTheDayTabsOpensATappedDay() throws Exception {
        MainActivity main = openEvent("karolina.wojcik@example.com", "Volunteer#2027");
        rowOnceShown(main.getWindow().getDecorView(), "Opening keynote: Apps that survive bad networks");
        ConstraintCalendarBinding agenda = (ConstraintCalendarBinding) ((AgendaFragment) main.currentFragment).contentView;
        assertEquals(4, agenda.tabLayout.getTabCount());
        assertEquals("Calendar", agenda.secondButton.getText().toString());
        clickable(agenda.secondButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(agenda.calendarView.isShown() && agenda.firstButton.isShown() && agenda.headerLayout.getTranslationY() == 0);
        // A finger on the panel's empty strip left of Close, which lies over a day tab, reaches the panel only.
        frames(main);
        int[] tab = new int[2], close = new int[2];
        agenda.tabLayout.getTabAt(1).view.getLocationInWindow(tab);
        agenda.firstButton.getLocationInWindow(close);
        float x = tab[0] + agenda.tabLayout.getTabAt(1).view.getWidth() / 2f, y = close[1] + agenda.firstButton.getHeight() / 2f;
        assertTrue(x < close[0]);
        int selected = agenda.tabLayout.getSelectedTabPosition();
        while (nextStarted() != null) { }
        long now = android.os.SystemClock.uptimeMillis();
        main.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertEquals(selected, agenda.tabLayout.getSelectedTabPosition());
        assertNull(nextStarted());
        TextView month = agenda.calendarView.findViewById(com.applandeo.materialcalendarview.R.id.currentDateLabel);
        // The calendar opens on this month: the user pages to June 2027, forward or back.
        int page = java.time.YearMonth.now().isAfter(java.time.YearMonth.of(2027, 6))
                ? com.applandeo.materialcalendarview.R.id.previousButton : com.applandeo.materialcalendarview.R.id.forwardButton;
        for (int i = 0; i < 120 && !month.getText().toString().replaceAll("\\s+", " ").equals("June 2027"); i++) {
            clickable(agenda.calendarView.findViewById(page)).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The month pager keeps the months beside the shown one too: June is the page the pager has scrolled to.
        frames(main);
        ViewGroup months = agenda.calendarView.findViewById(com.applandeo.materialcalendarview.R.id.calendarViewPager);
        View june = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).getLeft() == months.getScrollX()) june = months.getChildAt(i);
        }
        tap(june, "17");
        settle();
        assertEquals(2, agenda.tabLayout.getSelectedTabPosition());
        assertTrue(agendaRow(main, "Volunteer briefing") != null);
        press(agenda.firstButton);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(agenda.headerLayout.getTranslationY() == -4000f && !agenda.firstButton.isShown());
    }

    /** Job 17: the agenda menu's filter lists the agenda's categories; a category unchecked there leaves the agenda with its sessions. */
    @Test
    public void aCategoryUncheckedInTheFilterLeavesTheAgendaWithItsSessions() throws Exception {
        MainActivity main = openEvent();
        rowOnceShown(main.getWindow().getDecorView(), "Opening keynote: Apps that survive bad networks");
        assertEquals("Categories", bar(main.getWindow().getDecorView()).getMenu().findItem(R.id.menu_calendar).getTitle());
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_calendar);
        settle();
        View filter = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_listview);
        List<String> categories = new ArrayList<>();
        gather(filter, categories);
        assertEquals(Arrays.asList("Talk", "Workshop", "Break"), categories);
        // Each category reads on its colour.
        android.widget.CheckBox talk = (android.widget.CheckBox) row(filter, "Talk").findViewById(R.id.check_checkbox);
        int colour = ((android.graphics.drawable.ColorDrawable) ((View) talk.getParent()).getBackground()).getColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(talk.getCurrentTextColor(), colour) >= 4.5);
        row(filter, "Talk").performClick();
        settle();
        assertNull(agendaRow(main, "Opening keynote: Apps that survive bad networks"));
        assertNotNull(agendaRow(main, "Workshop: Testing coroutines"));
    }

    /**
     * Job 17: a starred session keeps its star, and a session signed up for from the list keeps its done mark, when
     * the list is read again (here by "Favourites only", which lists them both).
     */
    @Test
    public void aStarAndASignUpFromTheListOutlastTheListsReload() throws Exception {
        String starred = "Consistency models for mobile backends";
        String workshop = "Workshop: Testing coroutines";
        MainActivity main = openEvent();
        agendaRow(main, starred).findViewById(R.id.talk_favorite_button).performClick();
        settle();
        agendaRow(main, workshop).findViewById(R.id.talk_call).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-item/register.json"));
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_search);
        settle();
        assertEquals(R.drawable.ic_favorite_white_24dp, icon(agendaRow(main, starred), R.id.talk_favorite_button));
        assertEquals(R.drawable.ic_check_circle, icon(agendaRow(main, workshop), R.id.talk_call));
    }

    /** Job 18: a seat of a session with free places is taken from its detail screen, which then shows it as taken. */
    @Test
    public void aSeatIsTakenFromTheSessionsDetail() throws Exception {
        MainActivity main = openEvent();
        agendaRow(main, "Workshop: Testing coroutines").performClick();
        settle();
        AgendaDetailActivity screen = start(AgendaDetailActivity.class, nextStarted());
        TextView signUp = screen.findViewById(R.id.buttonAgendaSignUp);
        assertEquals("Take a seat", signUp.getText().toString());
        signUp.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-item/register.json"));
        assertEquals("Seat taken", signUp.getText().toString());
    }

    /** The agenda row of the title, its day's list scrolled until it is shown, or null. */
    private static View agendaRow(MainActivity main, String title) throws InterruptedException {
        List<View> lists = new ArrayList<>();
        dayLists(main.getWindow().getDecorView(), lists);
        for (View day : lists) {
            RecyclerView list = (RecyclerView) day;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                View row = row(list, title);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static void dayLists(View view, List<View> out) {
        if (view.getId() == R.id.my_agenda_item_list) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dayLists(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static int icon(View row, int id) {
        return Shadows.shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void agendaItemDetailShowsTheItemSendsAQuestionAndOpensItsChatRoom() throws Exception {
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
        assertEquals("Your question", String.valueOf(ask.input.getHint()));
        ask.input.setText("How do you test sync conflicts?");
        ask.positiveButton.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-item-question.json"));
        // The keynote's survey, which Maria has not filled in, opens from its button.
        assertEquals(screen.getString(R.string.survey_title), screen.binding.buttonResults.getText().toString());
        screen.binding.buttonResults.performClick();
        assertEquals(1, started(SurveyActivity.class).getIntExtra("surveyId", -1));
        // Its chat button opens the keynote's own room, Keynote Q&A (2).
        screen.findViewById(R.id.buttonChat).performClick();
        assertEquals(2, started(ChatActivity.class).getIntExtra("roomId", -1));
    }

    /** Job 57's error log: the first agenda sync finds the server busy (503), and the call is reported to the error log. */
    @Test
    public void aBusyServerIsReportedToTheErrorLog() throws Exception {
        server.busy("/agenda-update.json", 1);
        openEvent();
        List<String> requests = server.requests();
        int busy = -1;
        int log = -1;
        for (int i = 0; i < requests.size(); i++) {
            if (busy < 0 && requests.get(i).endsWith("/agenda-update.json")) busy = i;
            if (busy >= 0 && requests.get(i).equals("POST /api/v/1/send-error-log.json")) log = i;
        }
        assertTrue(requests.toString(), busy >= 0 && log > busy);
    }
}
