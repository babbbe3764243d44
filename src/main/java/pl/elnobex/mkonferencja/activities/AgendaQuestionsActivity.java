package pl.elnobex.mkonferencja.activities;

import T.D_2;

import T7.n_2;

import app.adapters.QuestionsAdapter;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui2.BaseActivity;

import app.ui.click.j_2;

import com.google.android.material.textfield.TextInputEditText;

import f.J_2;
import f.b_2;

import app.handlers.AgendaQuestionsCallback;
import app.handlers.AgendaQuestionsCompanion;
import handlers.QuestionStatusCallback;
import handlers.QuestionVoteIconClickListener;

import i0.f_2;

import java.util.ArrayList;
import java.util.List;

import l.B1_2;
import l.F0_2;

import model.AgendaQuestionRef;
import model.Speaker;

import app.network.callbacks.UserService;

import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;

import u.m_2;

import w1.a_2;

/**
 * Lists the questions for one agenda item. The list is fetched again on every resume, and the sort
 * order depends on whether the user is the speaker of this item.
 */
public final class AgendaQuestionsActivity extends BaseActivity {
    /**
     * Static, so it reflects whichever instance was resumed last. It is true only between onResume
     * and onPause.
     */
    public static boolean isActive;
    public static final AgendaQuestionsCompanion Companion = new AgendaQuestionsCompanion();
    public QuestionsAdapter adapter;
    public n_2 request;
    public int lastPosition;
    public int filterMode;
    public boolean isSpeakerView;
    public B1_2 binding;
    public int agendaId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList questions = new ArrayList<>();
    public final J_2 changeReceiver = new J_2(9, this);

    /**
     * Shows progress before the request. The callback gets the question and the new status so it
     * can update the list.
     */
    public static final void changeQuestionStatus(AgendaQuestionsActivity activity, AgendaQuestionRef question, int status) {
        String string = activity.getString(2131952449);
        activity.showProgress(string);
        new ConferenceSyncManager(activity).updateQuestionStatus(question.id, status, new QuestionStatusCallback(activity, question, status, 0));
    }

    /**
     * The call is kept so onPause and onDestroy can call h() on it. Each load replaces the
     * previous reference.
     */
    public final void loadQuestions() {
        this.request = new ConferenceSyncManager(this).fetchAgendaItemQuestions(this.agendaId, new AgendaQuestionsCallback(this, 0));
    }

    /**
     * The speaker view has two orders, chosen by filterMode 0 or any other value. Other users'
     * lists are sorted only when they have two or more entries.
     */
    public final void sortQuestions() {
        if (this.isSpeakerView) {
            if (this.filterMode == 0) {
                ArrayList arrayList = this.questions;
                c7.n_2.S(arrayList, new D_2(new m_2(15), 1));
            } else {
                ArrayList arrayList2 = this.questions;
                c7.n_2.S(arrayList2, new D_2(new m_2(16), 2));
            }
        } else {
            List list = this.questions;
            if (list.size() > 1) {
                c7.n_2.S(list, new f_2(6, this));
            }
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(2130772019, 2130772018);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558433, null, false);
        // i holds the id being looked up, so the final throw names the first view that is missing.
        int i = 2131361894;
        AppCompatTextView appCompatTextView = (AppCompatTextView) a_2.d(inflate, 2131361894);
        if (appCompatTextView != null) {
            i = 2131362091;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) a_2.d(inflate, 2131362091);
            if (coordinatorLayout != null) {
                i = 2131362171;
                TextInputEditText textInputEditText = (TextInputEditText) a_2.d(inflate, 2131362171);
                if (textInputEditText != null) {
                    i = 2131362337;
                    ImageButton imageButton = (ImageButton) a_2.d(inflate, 2131362337);
                    if (imageButton != null) {
                        i = 2131362475;
                        LinearLayout linearLayout = (LinearLayout) a_2.d(inflate, 2131362475);
                        if (linearLayout != null) {
                            i = 2131362527;
                            ListView listView = (ListView) a_2.d(inflate, 2131362527);
                            if (listView != null) {
                                this.binding = new B1_2((ConstraintLayout) inflate, appCompatTextView, coordinatorLayout, textInputEditText, imageButton, linearLayout, listView);
                                setContentView(this.binding.j());
                                setTitle(2131952396);
                                // Registered here and unregistered in onDestroy; the two calls
                                // must stay paired.
                                c1.b_2.a(this).b(this.changeReceiver, new IntentFilter("agendaQuestion.CHANGED"));
                                b_2 supportActionBar = getSupportActionBar();
                                if (supportActionBar != null) {
                                    supportActionBar.o(true);
                                }
                                b_2 supportActionBar2 = getSupportActionBar();
                                if (supportActionBar2 != null) {
                                    supportActionBar2.v();
                                }
                                this.agendaId = getIntent().getIntExtra("agendaId", 0);
                                AppConfig settings = getSettings2();
                                // Speaker view is decided only when questions are moderated;
                                // otherwise it stays false.
                                if (settings != null && settings.questionsModerated) {
                                    this.isSpeakerView = TextUtils.equals(UserService.getUserField("role"), "ROLE_SPEAKER") || UserService.isAdmin();
                                    String userJson = UserService.getUserJson();
                                    // Stays -1 when the user JSON is empty, malformed or has no
                                    // "user" object. optInt gives 0 when "speakerId" is absent, so
                                    // such a user would match a speaker with id 0.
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
                                    // The role or admin flag alone is not enough. Speaker view
                                    // stays on only if exactly one speaker of this agenda item has
                                    // the user's speakerId, so no match or a duplicate turns it
                                    // off.
                                    if (this.isSpeakerView) {
                                        MKApp app = MKApp.instance;
                                        ArrayList agendaSpeakers = app.getSessionStore().getAgendaSpeakers(this.agendaId);
                                        ArrayList arrayList = new ArrayList<>();
                                        for (Object speaker : agendaSpeakers) {
                                            if (((Speaker) speaker).speakerId == speakerId) {
                                                arrayList.add(speaker);
                                            }
                                        }
                                        this.isSpeakerView = arrayList.size() == 1;
                                    }
                                }
                                UserService userService = new UserService(getApplicationContext());
                                AppConfig settings2;
                                AppConfig settings3;
                                // The adapter starts empty and is filled by loadQuestions. Without
                                // settings, voting is off and the colour falls back to the
                                // constant shown.
                                this.adapter = new QuestionsAdapter(new ArrayList<>(), (settings2 = getSettings2()) != null && settings2.voteForAgendaQuestions, (settings3 = getSettings2()) != null ? settings3.colorAccent : -16777216, this.isSpeakerView, new QuestionVoteIconClickListener(this, userService));
                                ((ListView) this.binding.h).setAdapter(this.adapter);
                                ((ListView) this.binding.h).setOnScrollListener(new F0_2(1, this));
                                ((ImageButton) this.binding.f).setOnClickListener(new j_2(9, this));
                                loadQuestions();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i still holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(2131689483, menu);
        AppConfig settings = getSettings2();
        // The filter item is hidden unless voting on questions is enabled. findItem assumes the
        // menu resource contains this item.
        if (settings == null || !settings.voteForAgendaQuestions) {
            menu.findItem(2131362622).setVisible(false);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver, the pending call and any posted callbacks are all released here so none of
        // them outlive the activity.
        c1.b_2.a(this).d(this.changeReceiver);
        n_2 call = this.request;
        if (call != null) {
            call.h();
        }
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        String str;
        int itemId = menuItem.getItemId();
        boolean handled = true;
        // Toggles filterMode between 0 and 1 and shows the matching message. The list is then
        // re-sorted and redrawn.
        if (itemId == 2131362622) {
            if (this.filterMode == 1) {
                this.filterMode = 0;
                str = getString(2131952397);
                k5.b_2.Z(this, (CoordinatorLayout) this.binding.d, str);
            } else {
                this.filterMode = 1;
                str = getString(2131952398);
                k5.b_2.Z(this, (CoordinatorLayout) this.binding.d, str);
            }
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
        n_2 call = this.request;
        if (call != null) {
            call.h();
        }
        this.handler.removeCallbacksAndMessages(null);
        // The pending fetch and any posted work are dropped when the screen leaves the foreground;
        // onResume fetches again.
        isActive = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadQuestions();
        isActive = true;
    }
}
