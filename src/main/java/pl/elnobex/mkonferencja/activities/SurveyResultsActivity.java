/*
 * Lists survey results fetched from the server, optionally narrowed to the survey ids passed in
 * the intent. onCreate installs an empty SurveyAdapter and starts the request, keeping its Call so
 * that onDestroy can cancel it. updateResults then swaps the adapter's data for the received
 * surveys, filtered by selectedIds when that array was given.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.ui2.BaseActivity;

import app.handlers.ResponseCallback;
import app.handlers.SurveyResultsArgs;

import app.adapters.SurveyAdapter;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.decorations.ScheduleDividerDecoration;

import tasks.BannerRunnable;

import java.util.ArrayList;
import java.util.List;

import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.product.ProductDao;
import pl.elnobex.mkonferencja.model.SurveysItem;
import pl.elnobex.mkonferencja.model.SurveysResultsResponse;
import kotlin.collections.ArraysKt;
import okhttp3.Call;

public final class SurveyResultsActivity extends BaseActivity {

  public static final int DEFAULT_VALUE = 0;
  public ProductDao binding;
  /**
   * Comes from the "ids" extra; null means every survey is shown, and an empty array means none is
   * shown.
   */
  public int[] selectedIds;
  public Call subscription;
  public SurveysResultsResponse response;

  /**
   * Static, so the activity is passed explicitly. It does nothing when the response or its survey
   * list is null, or when the recycler's adapter is not a SurveyAdapter.
   */
  public static final void updateResults(SurveyResultsActivity activity, SurveysResultsResponse response) {
    SurveyAdapter adapter;
    if ((response != null ? response.surveys : null) != null) {
      List<SurveysItem> mDataset = null;
      int[] selectedIds = activity.selectedIds;
      if (selectedIds != null) {
        List<SurveysItem> surveysItems = response.surveys;
        List<SurveysItem> mDest = new ArrayList<SurveysItem>();
        // Filtering keeps the response order and ignores order or repeats in selectedIds: surveys
        // with ids 1, 2, 3 and ids {3, 1, 1} give survey 1 followed by survey 3.
        for (Object element : surveysItems) {
          SurveysItem it = (SurveysItem) element;
          if(ArraysKt.contains(selectedIds, it.id)) {
            mDest.add(it);
          }
        }
        mDataset = mDest;
      } else {
        mDataset = response.surveys;
      }
      RecyclerView.Adapter adapter2 = ((RecyclerView) activity.binding.recyclerView).getAdapter();
      if (adapter2 instanceof SurveyAdapter) {
        adapter = (SurveyAdapter) adapter2;
      } else {
        adapter = null;
      }
      if (adapter != null) {
        adapter.surveys = mDataset;
        // The whole list is replaced, so a full notifyDataSetChanged is used instead of per-item
        // notifications.
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public final void finish() {
    super.finish();
    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
  }

  @Override
  public final void onCreate(Bundle arguments) {
    super.onCreate(arguments);
    binding = ProductDao.inflate(getLayoutInflater());
    setContentView((ConstraintLayout) binding.root);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
    supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setHomeButtonEnabled(true);
    }
    setTitle(2131952492);
    // getIntArrayExtra returns null when the extra is missing, which turns off filtering in
    // updateResults.
    selectedIds = getIntent().getIntArrayExtra("ids");
    ((RecyclerView) binding.recyclerView).addItemDecoration(new ScheduleDividerDecoration(this));
    LinearLayoutManager layoutManage = new LinearLayoutManager(this, 1, false);
    ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManage);
    // The adapter starts with an empty mutable list until updateResults assigns the fetched
    // surveys.
    List<SurveysItem> surveys = new ArrayList<SurveysItem>();
    SurveyResultsArgs surveyResultsArgs = new SurveyResultsArgs(this);
    SurveyAdapter surveyAdapter = new SurveyAdapter(surveys, surveyResultsArgs);
    ((RecyclerView) binding.recyclerView).setAdapter(surveyAdapter);
    ((SwipeRefreshLayout) binding.swipeRefresh).post(new BannerRunnable(6, this));
    ConferenceSyncManager dataLoader = new ConferenceSyncManager(this);
    ResponseCallback responseCallback = new ResponseCallback(7, this);
    // The returned Call is kept so onDestroy can cancel the request.
    subscription = dataLoader.fetchSurveysResults(responseCallback);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    Call scanHandle = subscription;
    if (scanHandle != null) {
      scanHandle.cancel();
    }
  }

  @Override
  public final boolean onSupportNavigateUp() {
    finish();
    return super.onSupportNavigateUp();
  }

}
