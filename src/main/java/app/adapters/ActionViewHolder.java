/*
 * Row holder for a list of survey questions: tapping a bound row opens the survey result chart
 * screen for that row. The constructor sets the holder as the row's own click listener and finds
 * the text view. On a click, onClick takes the row position from c() and builds a
 * ChartIntentBuilder from that position, the constant 1 and the listener's item. It applies the
 * builder to an Intent for SurveyResultChartActivity, then starts that screen from the listener's
 * activity with a slide transition.
 */
package app.adapters;

import app.handlers.SurveyQuestionsArgs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import media.encoder.ChartIntentBuilder;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.SurveyResultChartActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class ActionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SurveyQuestionsArgs listener;
    public final TextView text;

    public ActionViewHolder(View view, SurveyQuestionsArgs listener) {
        super(view);
        this.listener = listener;
        view.setOnClickListener(this);
        View findViewById = view.findViewById(R.id.text);
        this.text = (TextView) findViewById;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int adapterPosition = c();
        // A position of -1 means the row is not bound to any item, so the click is ignored.
        if (adapterPosition != -1) {
            SurveyQuestionsArgs surveyQuestionsArgs = this.listener;
            if (surveyQuestionsArgs != null) {
                ChartIntentBuilder builder = new ChartIntentBuilder(c(), 1, surveyQuestionsArgs.item);
                Activity activity = surveyQuestionsArgs.activity;
                // With no activity in the listener there is nothing to start from, and the click
                // does nothing.
                if (activity != null) {
                    Intent intent = new Intent(activity, SurveyResultChartActivity.class);
                    builder.applyTo(intent);
                    activity.startActivity(intent, null);
                    // The transition must be set right after startActivity so that it applies to
                    // this launch.
                    activity.overridePendingTransition(R.anim.to_left, R.anim.from_right);
                }
            }
        }
    }

    /**
     * Position of this row in its adapter, or -1 while it is not bound.
     */
    public final int c() {
        return getBindingAdapterPosition();
    }
}
