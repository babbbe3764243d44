/*
 * Shows the questions for one agenda item, given by the "agendaId" extra, and lets question rows
 * change a question's status through changeQuestionStatus. onCreate binds the layout, decides
 * whether speaker view applies and builds the QuestionsAdapter before the first load through
 * ConferenceSyncManager. onResume loads again, while onPause and onDestroy cancel the pending call
 * and drop any posted callbacks. A local receiver for "agendaQuestion.CHANGED" is registered in
 * onCreate and unregistered in onDestroy. sortQuestions re-sorts the list in place, by an order
 * that depends on isSpeakerView and on filterMode, which the options menu toggles.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.adapters.QuestionsAdapter;
import app.lists.ScrollListener;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import app.ui.click.ClickDispatcher;
import app.ui2.BaseActivity;

import com.google.android.material.textfield.TextInputEditText;

import app.handlers.AgendaQuestionsCallback;
import app.handlers.AgendaQuestionsCompanion;
import handlers.QuestionStatusCallback;
import app.handlers.ActivityBinding;

import java.util.ArrayList;
import java.util.List;

import model.AgendaQuestionRef;
import model.Speaker;

import app.network.callbacks.UserService;

import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import okhttp3.Call;
import app.receivers.BroadcastHandler;
import comparators.ComparatorAdapter;
import databinding.AgendaQuestionsBinding;
import app.sorting.ComparatorHolder;
import ui.UiHelper;
import kotlin.collections.CollectionsKt;


public final class AgendaQuestionsActivity extends BaseActivity {
    /**
     * Static, so every instance shares it: it is set true in onResume and false in onPause by
     * whichever instance ran those last.
     */
    public static boolean isActive;
    public static final AgendaQuestionsCompanion Companion = new AgendaQuestionsCompanion();
    public QuestionsAdapter adapter;
    /**
     * Pending question fetch; it stays null until the first load.
     */
    public Call request;
    public int lastPosition;
    /**
     * Holds 0 or 1. The menu toggle flips it, and sortQuestions uses it to pick the speaker-view
     * comparator.
     */
    public int filterMode;
    /**
     * The selected order of the speaker view, as filterMode.
     */
    public int selectedTab;
    /**
     * True from onPause until the next onResume.
     */
    public boolean paused;
    /**
     * Ends up true only when moderation is on, the user is a speaker or admin, and exactly one
     * speaker of this agenda item has the user's speakerId; see onCreate.
     */
    public boolean isSpeakerView;
    public AgendaQuestionsBinding binding;
    /**
     * Taken from the "agendaId" extra, 0 when absent; it drives both the question fetch and the
     * lookup of this item's speakers.
     */
    public int agendaId;
    /**
     * Main-thread handler; onPause and onDestroy remove all of its callbacks and messages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sorted in place; refreshList gives this same list object to the adapter.
     */
    public ArrayList questions = new ArrayList<>();
    public final BroadcastHandler changeReceiver = new BroadcastHandler(9, this);

    /**
     * Shows a progress message first, then sends the question's id with the new status. The
     * callback gets the activity, the question and the status so it can act on the outcome.
     */
    public static final void changeQuestionStatus(AgendaQuestionsActivity activity, AgendaQuestionRef question, int status) {
        String string = activity.getString(2131952449);
        activity.showProgress(string);
        new ConferenceSyncManager(activity).updateQuestionStatus(question.id, status, new QuestionStatusCallback(activity, question, status, 0));
    }

    /**
     * The call is kept so onPause and onDestroy can call cancel() on it. Each load replaces the
     * previous reference.
     */
    public final void loadQuestions() {
        this.request = new ConferenceSyncManager(this).fetchAgendaItemQuestions(this.agendaId, new AgendaQuestionsCallback(this, 0));
    }

    /**
     * In speaker view, filterMode 0 and any other value each pick their own comparator. Otherwise
     * a comparator built with this activity is used, and a list of zero or one item is left as is.
     */
    public final void sortQuestions() {
        if (this.isSpeakerView) {
            if (this.filterMode == 0) {
                ArrayList arrayList = this.questions;
                CollectionsKt.sortWith(arrayList, new ComparatorAdapter(1, new ComparatorHolder(15)));
            } else {
                ArrayList arrayList2 = this.questions;
                CollectionsKt.sortWith(arrayList2, new ComparatorAdapter(2, new ComparatorHolder(16)));
            }
        } else {
            List list = this.questions;
            if (list.size() > 1) {
                CollectionsKt.sortWith(list, new ComparatorAdapter(6, this));
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558433, null, false);
        // i always holds the ID being looked up, so when a lookup returns null the exception at
        // the end names that first missing view.
        int i = 2131361894;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, 2131361894);
        if (appCompatTextView != null) {
            i = 2131362091;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(inflate, 2131362091);
            if (coordinatorLayout != null) {
                i = 2131362171;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, 2131362171);
                if (textInputEditText != null) {
                    i = 2131362337;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362337);
                    if (imageButton != null) {
                        i = 2131362475;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362475);
                        if (linearLayout != null) {
                            i = 2131362527;
                            ListView listView = (ListView) ViewBindings.findChildViewById(inflate, 2131362527);
                            if (listView != null) {
                                this.binding = new AgendaQuestionsBinding((ConstraintLayout) inflate, appCompatTextView, coordinatorLayout, textInputEditText, imageButton, linearLayout, listView);
                                setContentView(this.binding.getRoot());
                                setTitle(2131952396);
                                // Registered here and unregistered in onDestroy; the two calls
                                // must stay paired or the receiver outlives the activity.
                                LocalBroadcastManager.getInstance(this).registerReceiver(this.changeReceiver, new IntentFilter("agendaQuestion.CHANGED"));
                                ActionBar supportActionBar = getSupportActionBar();
                                if (supportActionBar != null) {
                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                }
                                ActionBar supportActionBar2 = getSupportActionBar();
                                if (supportActionBar2 != null) {
                                    supportActionBar2.setHomeButtonEnabled(true);
                                }
                                this.agendaId = getIntent().getIntExtra("agendaId", 0);
                                AppConfig settings = getSettings2();
                                // With no settings, or with moderation off, isSpeakerView stays
                                // false and the speaker checks below are skipped.
                                if (settings != null && settings.questionsModerated) {
                                    this.isSpeakerView = TextUtils.equals(UserService.getUserField("role"), "ROLE_SPEAKER") || UserService.isAdmin();
                                    String userJson = UserService.getUserJson();
                                    // Stays -1 when no user JSON is stored or it fails to parse;
                                    // optInt gives 0 if the "user" object has no speakerId.
                                    int speakerId = -1;
                                    if (!TextUtils.isEmpty(userJson)) {
                                        try {
                                            JSONObject optJSONObject = new JSONObject(userJson).optJSONObject("user");
                                            if (optJSONObject != null) {
                                                speakerId = optJSONObject.optInt("speakerId");
                                            }
                                        } catch (JSONException unused) {
                                        }
                                    }
                                    if (this.isSpeakerView) {
                                        MKApp app = MKApp.instance;
                                        ArrayList agendaSpeakers = app.getSessionStore().getAgendaSpeakers(this.agendaId);
                                        ArrayList arrayList = new ArrayList<>();
                                        for (Object speaker : agendaSpeakers) {
                                            if (((Speaker) speaker).speakerId == speakerId) {
                                                arrayList.add(speaker);
                                            }
                                        }
                                        // Role alone is not enough: the user must match exactly
                                        // one speaker of this agenda item. For example, an admin
                                        // whose speakerId is 7, on an item with speakers 3 and 9,
                                        // gets no match, so speaker view is turned off.
                                        this.isSpeakerView = arrayList.size() == 1;
                                    }
                                }
                                UserService userService = new UserService(getApplicationContext());
                                AppConfig settings2;
                                AppConfig settings3;
                                // The adapter starts with its own empty list. Voting follows
                                // voteForAgendaQuestions and is false without settings, and the
                                // colour falls back to a fixed value when no settings are loaded.
                                this.adapter = new QuestionsAdapter(new ArrayList<>(), (settings2 = getSettings2()) != null && settings2.voteForAgendaQuestions, (settings3 = getSettings2()) != null ? settings3.colorAccent : -16777216, this.isSpeakerView, new ActivityBinding(this, userService));
                                ((ListView) this.binding.questionList).setAdapter(this.adapter);
                                ((ListView) this.binding.questionList).setOnScrollListener(new ScrollListener(1, this));
                                ((ImageButton) this.binding.sendButton).setOnClickListener(new ClickDispatcher(9, this));
                                loadQuestions();
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(2131689483, menu);
        AppConfig settings = getSettings2();
        // The same item ID is the order toggle in onOptionsItemSelected, so that toggle can only
        // be reached when question voting is enabled.
        if (settings == null || !settings.voteForAgendaQuestions) {
            menu.findItem(2131362622).setVisible(false);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.changeReceiver);
        // Cancels any fetch still pending when the activity goes away.
        Call call = this.request;
        if (call != null) {
            call.cancel();
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        String str;
        int itemId = menuItem.getItemId();
        boolean handled = true;
        if (itemId == 2131362622) {
            // 1 becomes 0 and any other value becomes 1. selectedTab follows the same value, and a
            // snackbar names the new order.
            if (this.filterMode == 1) {
                this.filterMode = 0;
                this.selectedTab = 0;
                str = getString(2131952397);
                UiHelper.showSnackbar(this, (CoordinatorLayout) this.binding.coordinator, str);
            } else {
                this.filterMode = 1;
                this.selectedTab = 1;
                str = getString(2131952398);
                UiHelper.showSnackbar(this, (CoordinatorLayout) this.binding.coordinator, str);
            }
            // The sort works in place, so the adapter shows the new order only once its items are
            // the questions list, which refreshList assigns.
            sortQuestions();
            BaseAdapter questionsAdapter = this.adapter;
            if (questionsAdapter != null) {
                questionsAdapter.notifyDataSetChanged();
            }
        } else if (itemId == 16908332) {
            finish();
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public final void onPause() {
        super.onPause();
        Call call = this.request;
        if (call != null) {
            call.cancel();
        }
        this.handler.removeCallbacksAndMessages(null);
        // isActive and paused are both flipped here and restored in onResume.
        isActive = false;
        this.paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Loads on every resume, including the one right after onCreate, so the list is fetched
        // again each time the screen comes back to the foreground.
        loadQuestions();
        isActive = true;
        this.paused = false;
    }

    /**
     * Sorts the questions again and redraws the list with them.
     */
    public final void refreshList() {
        sortQuestions();
        QuestionsAdapter questionsAdapter = this.adapter;
        if (questionsAdapter != null) {
            questionsAdapter.items = this.questions;
            questionsAdapter.notifyDataSetChanged();
        }
    }

    /** Sets the question's status (as changeQuestionStatus); the name the question rows call. */
    public static final void handleQuestionAction(AgendaQuestionsActivity activity, AgendaQuestionRef question, int status) {
        changeQuestionStatus(activity, question, status);
    }
}
