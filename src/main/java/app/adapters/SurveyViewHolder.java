/*
 * Holds one survey row, tints its image with the accent color from AppConfig, and opens the survey
 * when the row is tapped. The tap reaches the list fragment through the refresh handler and finds
 * the Survey in that fragment's adapter at this row's current position. It then launches
 * SurveyActivity through the fragment's launcher, with the surveyId extra.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import entity.Survey;
import androidx.activity.result.ActivityResultLauncher;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.recyclerview.widget.RecyclerView;
import app.screens.RefreshOnResultHandler;
import app.screens.SurveyListFragment;
import app.screens.SurveyResultsCompanion;

public final class SurveyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RefreshOnResultHandler fragment;
    public final TextView subtitleView;
    public final TextView titleView;

    public SurveyViewHolder(AppConfig settings, View view, RefreshOnResultHandler fragment) {
        super(view);
        this.fragment = fragment;
        // The holder itself is the row's click listener, so no wiring is needed on each bind.
        view.setOnClickListener(this);
        this.titleView = (TextView) view.findViewById(R.id.survey_title);
        this.subtitleView = (TextView) view.findViewById(R.id.survey_subtitle);
        ((ImageView) view.findViewById(R.id.image_view)).setColorFilter(settings.colorAccent, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void onClick(View view) {
        RefreshOnResultHandler refreshOnResultHandler = this.fragment;
        if (refreshOnResultHandler != null) {
            int adapterPosition = getCurrentAdapterPosition();

            SurveyResultsCompanion companion = SurveyListFragment.Companion;
            SurveyListFragment listFragment = refreshOnResultHandler.fragment;

            SurveyListAdapter surveyListAdapter = listFragment.adapter;
            // Taps are skipped while the fragment has no adapter or while the row is not bound to
            // a position.
            if (surveyListAdapter != null && adapterPosition != RecyclerView.NO_POSITION) {
                Survey my = (Survey) surveyListAdapter.surveys.get(adapterPosition);
                if (my != null) {
                    Intent intent = new Intent(listFragment.getActivity(), SurveyActivity.class);
                    // The next screen gets the survey only as its surveyId, under the key
                    // "surveyId".
                    intent.putExtra("surveyId", my.surveyId);
                    // Results of the launch go to whatever callback registered this launcher. A
                    // null launcher means no survey screen opens.
                    ActivityResultLauncher activityLauncher = listFragment.publishLauncher;
                    if (activityLauncher != null) {
                        activityLauncher.launch(intent, null);
                    }
                    Activity activity = listFragment.getActivity();
                    if (activity != null) {
                        // The slide transition is applied even when no launcher was available.
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.fixed);
                    }
                }
            }
        }
    }

    /**
     * Position of this row in its adapter, or -1 while it is not bound.
     */
    public final int getCurrentAdapterPosition() {
        return getBindingAdapterPosition();
    }
}
