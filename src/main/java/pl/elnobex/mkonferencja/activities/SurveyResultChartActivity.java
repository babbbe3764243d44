/*
 * Shows the answers to one survey question. It builds its layout by hand, reads the question and a
 * display name from the launching intent, sets up an empty answer list and then starts a network
 * fetch of that question's results. The fetch is keyed by the question's guid and returns an
 * OkHttp Call, kept in subscription, which is cancelled before a new load and on destroy. A
 * delayed task posted on the main-thread handler is also cleared on destroy.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.databinding.SurveyResultChartBinding;
import app.adapters.AnswerAdapter;
import app.handlers.ResponseCallback;
import app.ui2.BaseActivity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.decorations.ScheduleDividerDecoration;

import tasks.BannerRunnable;

import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.model.QuestionsItem;

import compat.IntentExtras;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import okhttp3.Call;

public final class SurveyResultChartActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public QuestionsItem question;
    public SurveyResultChartBinding binding;
    /**
     * Bound to the main looper, so the delayed task from loadResults runs on the UI thread;
     * onDestroy removes everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until a fetch starts; both loadResults and onDestroy cancel whatever call it holds.
     */
    public Call subscription;


    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        View view = getLayoutInflater().inflate(2131558462, null, false);
        // id records which child lookup is under way, so if any lookup returns null the nested ifs
        // fall through to the throw at the end, which names the first missing view.
        int id = 2131361894;
        AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131361894);
        if (labelView != null) {
            id = 2131362711;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362711);
            if (recyclerView != null) {
                id = 2131363020;
                AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363020);
                if (textView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    binding = new SurveyResultChartBinding(root, labelView, recyclerView, textView);
                    setContentView(root);
                    ActionBar supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    supportActionBar = getSupportActionBar();
                    if (supportActionBar != null) {
                        supportActionBar.setHomeButtonEnabled(true);
                    }
                    setTitle(2131951853);
                    // A missing name extra becomes an empty string, so the label is always given
                    // non-null text.
                    String str = getIntent().getStringExtra("name");
                    if (str == null) {
                        str = "";
                    }
                    // The parcelable extra is stored under the fully qualified class name of
                    // QuestionsItem; on API 33 and above the lookup goes through the IntentExtras
                    // helper, since the untyped getParcelableExtra(String) is deprecated there.
                    // question stays null if the extra is absent.
                    if (Build.VERSION.SDK_INT >= 33) {
                        question = (QuestionsItem) IntentExtras.getQuestionsItemExtra(getIntent(), Reflection.getOrCreateKotlinClass(QuestionsItem.class).getQualifiedName());
                    } else {
                        question = (QuestionsItem) getIntent().getParcelableExtra(Reflection.getOrCreateKotlinClass(QuestionsItem.class).getQualifiedName());
                    }
                    ((AppCompatTextView) binding.nameView).setText(str);
                    ((RecyclerView) binding.recyclerView).addItemDecoration(new ScheduleDividerDecoration(this));
                    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                    LinearLayoutManager lm = new LinearLayoutManager(this, 1, false);
                    ((RecyclerView) binding.recyclerView).setLayoutManager(lm);
                    AnswerAdapter adapter = new AnswerAdapter();
                    // The adapter starts with an empty list rather than null.
                    adapter.items = CollectionsKt.emptyList();
                    ((RecyclerView) binding.recyclerView).setAdapter(adapter);
                    loadResults();
                    return;
                }
            }
        }
        // Reached only when one of the three lookups failed; getResourceName turns the recorded id
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Call scanHandle = subscription;
        if (scanHandle != null) {
            scanHandle.cancel();
        }
        // A null token removes every pending callback and message, so the delayed task posted by
        // loadResults cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public final boolean onSupportNavigateUp() {
        // finish plays the close animation pair before the superclass handles up navigation.
        finish();
        return super.onSupportNavigateUp();
    }

    public final void loadResults() {
        // Cancelling first keeps at most one results request alive when loadResults is called
        // again.
        Call scanHandle = subscription;
        if (scanHandle != null) {
            scanHandle.cancel();
        }

        // Scheduled 5000 ms ahead on the main handler; it is posted even when no request is made
        // below.
        handler.postDelayed(new BannerRunnable(5, SurveyResultChartActivity.this), 5000);
        ConferenceSyncManager dataLoader = new ConferenceSyncManager(this);

        String guid = null;

        QuestionsItem questionsItem = question;
        if (null != questionsItem) {
            guid = questionsItem.guid;
        }

        // With no question or no guid, no request is sent and subscription keeps its previous
        // value.
        if(null != guid) {
            subscription = dataLoader.fetchSurveyResults(guid, new ResponseCallback(6, SurveyResultChartActivity.this));
        }
    }

}
