/*
 * Lists surveys as rows with a title and an optional description. Every row is a
 * SurveyResultViewHolder that shares the adapter's one SurveyResultsArgs handler. The two
 * constructors differ only in the declared list type. surveys is a public, non-final field, so
 * callers may replace it, and a null list counts as empty.
 */
package app.adapters;

import app.handlers.SurveyResultsArgs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.model.SurveysItem;
import android.view.ViewGroup;

public final class SurveyAdapter extends RecyclerView.Adapter {
    public final SurveyResultsArgs handler;
    /**
     * May be null, in which case getItemCount returns 0 and no row is bound.
     */
    public List surveys;

    public SurveyAdapter(ArrayList arrayList, SurveyResultsArgs eventHandler) {
        this.surveys = arrayList;
        this.handler = eventHandler;
    }

    /**
     * The same for a list declared as a List (SurveyResultsActivity starts with an empty one).
     */
    public SurveyAdapter(List list, SurveyResultsArgs eventHandler) {
        this.surveys = list;
        this.handler = eventHandler;
    }

    @Override
    public final int getItemCount() {
        List list = this.surveys;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        SurveyResultViewHolder surveyResultViewHolder = (SurveyResultViewHolder) baseViewHolder;
        List list = this.surveys;
        SurveysItem surveysItem = (SurveysItem) list.get(i);
        surveyResultViewHolder.titleView.setText(surveysItem.title);
        // TextUtils.isEmpty is true for both null and "", so either one hides the subtitle (8 is
        // View.GONE) and binding stops here.
        if (TextUtils.isEmpty(surveysItem.description)) {
            surveyResultViewHolder.subtitleView.setVisibility(8);
            return;
        }

        surveyResultViewHolder.subtitleView.setText(surveysItem.description);
        // Visibility must be set back to VISIBLE (0) here, because a recycled row may still be
        // hidden from an earlier survey that had no description.
        surveyResultViewHolder.subtitleView.setVisibility(0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.cell_oursurveys, recyclerView, false);
        SurveyResultsArgs eventHandler = this.handler;
        // Each new row gets the same handler, so all rows report to one place.
        return new SurveyResultViewHolder(inflate, eventHandler);
    }
}
