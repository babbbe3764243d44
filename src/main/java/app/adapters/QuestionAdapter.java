/*
 * Shows survey questions as a numbered list, building each row as an ActionViewHolder. Every
 * holder gets the adapter's one SurveyQuestionsArgs listener, so tapping a row opens its result
 * chart. The question list is fixed when the adapter is built, and a null list counts as empty.
 */
package app.adapters;

import app.handlers.SurveyQuestionsArgs;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.model.QuestionsItem;
import android.view.ViewGroup;

public final class QuestionAdapter extends RecyclerView.Adapter {
    public final SurveyQuestionsArgs listener;
    public final List questions;

    public QuestionAdapter(List list, SurveyQuestionsArgs surveyQuestionsArgs) {
        this.questions = list;
        this.listener = surveyQuestionsArgs;
    }

    @Override
    public final int getItemCount() {
        List list = this.questions;
        // A null list gives a count of 0, so onBindViewHolder is never reached with it.
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) baseViewHolder;
        StringBuilder sb = new StringBuilder();
        // Numbering starts at 1, so position 0 shows "1. " followed by the first question.
        sb.append(i + 1);
        sb.append(". ");
        List list = this.questions;
        sb.append(((QuestionsItem) list.get(i)).question);
        actionViewHolder.text.setText(sb.toString());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.cell_survey, recyclerView, false);
        SurveyQuestionsArgs surveyQuestionsArgs = this.listener;
        // Every row shares this same listener instance; only the row position tells the rows
        // apart.
        return new ActionViewHolder(inflate, surveyQuestionsArgs);
    }
}
