/*
 * Lists the questions of one survey passed in the launching intent, in a vertical list with
 * dividers and with pull-to-refresh turned off. The SurveysItem extra supplies the question list,
 * and together with this activity it also forms the arguments handed to QuestionAdapter; no data
 * is fetched here.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.ui2.BaseActivity;

import app.handlers.SurveyQuestionsArgs;

import app.adapters.QuestionAdapter;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.decorations.ScheduleDividerDecoration;

import java.util.List;

import pl.elnobex.mkonferencja.manager.product.ProductDao;
import pl.elnobex.mkonferencja.model.QuestionsItem;
import pl.elnobex.mkonferencja.model.SurveysItem;

import compat.IntentExtras;
import kotlin.jvm.internal.Reflection;

public final class SurveyResultQuestionsActivity extends BaseActivity {
    /**
     * View binding for the shared list layout, exposing root, swipeRefresh and recyclerView.
     */
    public ProductDao binding;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        binding = ProductDao.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.root);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) binding.swipeRefresh;
        // Disabled, so the swipe gesture never triggers a refresh; the list comes only from the
        // intent.
        swipeRefreshLayout.setEnabled(false);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true);
        }
        setTitle(2131952396);
        ((RecyclerView) binding.recyclerView).addItemDecoration(new ScheduleDividerDecoration(this));
        LinearLayoutManager layoutManage = new LinearLayoutManager(this, 1, false);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManage);
        SurveysItem surveysItem;
        // The extra key is the qualified class name of SurveysItem, read through IntentExtras on
        // API 33 and above and through getParcelableExtra below that.
        if (Build.VERSION.SDK_INT >= 33) {
            surveysItem = (SurveysItem) IntentExtras.getSurveysItemExtra(getIntent(), Reflection.getOrCreateKotlinClass(SurveysItem.class).getQualifiedName());
        } else {
            surveysItem = (SurveysItem) getIntent().getParcelableExtra(Reflection.getOrCreateKotlinClass(SurveysItem.class).getQualifiedName());
        }
        // Without the extra, questionList stays null and the adapter receives null, while
        // SurveyQuestionsArgs still gets the null survey.
        List<QuestionsItem> questionList = null;
        if (null != surveysItem) {
            questionList = surveysItem.questions;
        }
        SurveyQuestionsArgs surveyQuestionsArgs = new SurveyQuestionsArgs(this, surveysItem);
        QuestionAdapter questionAdapter = new QuestionAdapter(questionList, surveyQuestionsArgs);
        ((RecyclerView) binding.recyclerView).setAdapter(questionAdapter);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // finish plays the close animation before up navigation is delegated.
        finish();
        return super.onSupportNavigateUp();
    }
}
