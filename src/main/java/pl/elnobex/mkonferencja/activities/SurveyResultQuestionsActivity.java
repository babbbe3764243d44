package pl.elnobex.mkonferencja.activities;

import app.ui2.BaseActivity;

import app.handlers.SurveyQuestionsArgs;

import app.adapters.QuestionAdapter;

import android.os.Build;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import decoration.ScheduleDividerDecoration;

import f.b_2;

import java.util.List;

import o7.u_2;

import pl.elnobex.mkonferencja.manager.product.ProductDao;
import pl.elnobex.mkonferencja.model.QuestionsItem;
import pl.elnobex.mkonferencja.model.SurveysItem;

import compat.IntentExtras;

public final class SurveyResultQuestionsActivity extends BaseActivity {
    public ProductDao binding;

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(2130772019, 2130772018);
    }

    @Override
    public final void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        binding = ProductDao.inflate(getLayoutInflater());
        setContentView((ConstraintLayout) binding.root);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) binding.swipeRefresh;
        swipeRefreshLayout.setEnabled(false);
        b_2 supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.o(true);
        }
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.v();
        }
        setTitle(2131952396);
        ((RecyclerView) binding.recyclerView).i(new ScheduleDividerDecoration(this));
        LinearLayoutManager layoutManage = new LinearLayoutManager(1);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManage);
        SurveysItem surveysItem;
        if (Build.VERSION.SDK_INT >= 33) {
            surveysItem = (SurveysItem) IntentExtras.getSurveysItemExtra(getIntent(), u_2.a(SurveysItem.class).b());
        } else {
            surveysItem = (SurveysItem) getIntent().getParcelableExtra(u_2.a(SurveysItem.class).b());
        }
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
        finish();
        return super.onSupportNavigateUp();
    }
}
