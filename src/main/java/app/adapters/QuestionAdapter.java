package app.adapters;

import app.handlers.SurveyQuestionsArgs;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import f2.S_2;
import f2.p0_2;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.model.QuestionsItem;

public final class QuestionAdapter extends S_2 {
    public final SurveyQuestionsArgs listener;
    public final List questions;

    /**
     * Keeps the given list reference. Null is accepted and counts as empty.
     */
    public QuestionAdapter(List list, SurveyQuestionsArgs surveyQuestionsArgs) {
        this.questions = list;
        this.listener = surveyQuestionsArgs;
    }

    @Override
    public final int c() {
        List list = this.questions;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void l(p0_2 baseViewHolder, int i) {
        ActionViewHolder actionViewHolder = (ActionViewHolder) baseViewHolder;
        // Prefixes a one-based number, so position 0 shows "1. " before the question text.
        StringBuilder sb = new StringBuilder();
        sb.append(i + 1);
        sb.append(". ");
        List list = this.questions;
        sb.append(((QuestionsItem) list.get(i)).question);
        actionViewHolder.text.setText(sb.toString());
    }

    @Override
    public final p0_2 n(RecyclerView recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.cell_survey, recyclerView, false);
        // Every holder shares this one listener.
        SurveyQuestionsArgs surveyQuestionsArgs = this.listener;
        return new ActionViewHolder(inflate, surveyQuestionsArgs);
    }
}
