/*
 * Binds Survey entries into item_survey rows that show a title and one subtitle line. Each
 * SurveyViewHolder gets the accent settings and the fragment's refresh handler. The settings are
 * read once, from the running MKApp, when the adapter is built.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import entity.Survey;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import app.screens.RefreshOnResultHandler;
import android.view.ViewGroup;

public final class SurveyListAdapter extends RecyclerView.Adapter {
    public final RefreshOnResultHandler listener;
    public final AppConfig repository;
    public List surveys;

    /**
     * The survey list screen's form: its callbacks are SurveyListCallbacks's handler.
     */
    public SurveyListAdapter(ArrayList<Survey> arrayList, app.screens.SurveyListCallbacks callbacks) {
        // Unwraps the callbacks to their handler and reuses the other constructor.
        this(arrayList, callbacks.handler);
    }

    public SurveyListAdapter(ArrayList<Survey> arrayList, RefreshOnResultHandler listener) {
        this.surveys = arrayList;
        this.listener = listener;
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        // Throws NullPointerException if no MKApp instance exists yet, so the adapter can only be
        // built after the application object is set.
        Objects.requireNonNull(app);
        this.repository = app.getSettings();
    }

    @Override
    public int getItemCount() {
        List list = this.surveys;
        // A null list counts as empty, but binding indexes surveys directly.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SurveyViewHolder viewHolder2 = (SurveyViewHolder) viewHolder;
        Survey my = (Survey) surveys.get(i);
        TextView textView = viewHolder2.titleView;
        String title = my.title;
        textView.setText(title);
        // The description is preferred, then the subtitle; with neither, the line is hidden. Each
        // branch sets visibility, so a reused row never keeps its old state.
        if (!TextUtils.isEmpty(my.description)) {
            viewHolder2.subtitleView.setVisibility(View.VISIBLE);
            viewHolder2.subtitleView.setText(my.description);
        } else if (!TextUtils.isEmpty(my.subtitle)) {
            viewHolder2.subtitleView.setVisibility(View.VISIBLE);
            viewHolder2.subtitleView.setText(my.subtitle);
        } else {
            viewHolder2.subtitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {

        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_survey, recyclerView, false);
        return new SurveyViewHolder(this.repository, view, this.listener);
    }
}
