/*
 * Binds survey answers into rows that show the answer text, a label, and a progress bar filled
 * with the answer's own color. The public items field is set from outside, and refresh() must be
 * called after it is replaced. onCreateViewHolder inflates cell_survey_answer and stores its
 * title, subtitle and progress bar in a LoadingViewHolder, whose fields onBindViewHolder then
 * fills for each AnswerItem.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.model.AnswerItem;
import android.view.ViewGroup;
import kotlin.text.StringsKt;

public final class AnswerAdapter extends RecyclerView.Adapter {
    /**
     * Holds AnswerItem values and may be null; getItemCount then reports 0, so onBindViewHolder
     * never reads a null list.
     */
    public List items;

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) baseViewHolder;
        List list = this.items;
        AnswerItem answerItem = (AnswerItem) list.get(i);
        loadingViewHolder.titleView.setText(answerItem.answer);
        loadingViewHolder.subtitleView.setText(answerItem.label);
        ProgressBar progressBar = loadingViewHolder.progressBar;
        progressBar.setProgress(answerItem.value);
        // The background and secondary progress layers share one fixed color; only the progress
        // layer takes the item's color.
        ColorDrawable colorDrawable = new ColorDrawable(-3355444);
        ColorDrawable colorDrawable2 = new ColorDrawable(-3355444);
        String str = "#";
        String str2 = answerItem.color;
        // A "#" prefix is added only when the color has none, so "FF0000" becomes "#FF0000" and
        // "#FF0000" stays as it is; Color.parseColor throws IllegalArgumentException for text it
        // cannot parse.
        if (StringsKt.contains(str2, str, false)) {
            str = "";
        }
        ColorDrawable colorDrawable3 = new ColorDrawable(Color.parseColor(str.concat(str2)));
        Drawable[] drawableArr = new Drawable[3];
        drawableArr[0] = colorDrawable;
        drawableArr[1] = colorDrawable2;
        // Gravity 3 (Gravity.LEFT) with width scale 1.0 lets the progress level set the fill width
        // from the left, and the negative height scale leaves the height unscaled.
        drawableArr[2] = new ScaleDrawable(colorDrawable3, 3, 1.0f, -1.0f);
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        // These ids are how ProgressBar finds its background, secondary and progress layers, so
        // each index must keep its id.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // A new drawable is built on every bind because the fill color differs per row.
        progressBar.setProgressDrawable(layerDrawable);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.cell_survey_answer, recyclerView, false);
        LoadingViewHolder loadingViewHolder = new LoadingViewHolder(inflate);
        View findViewById = inflate.findViewById(R.id.title);
        loadingViewHolder.titleView = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.subtitle);
        loadingViewHolder.subtitleView = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.progressBar);
        loadingViewHolder.progressBar = (ProgressBar) findViewById3;
        return loadingViewHolder;
    }

    /**
     * Redraws every row after items was replaced.
     */
    public final void refresh() {
        // A full data-set change redraws every row, since no finer change is known after a whole
        // list swap.
        notifyDataSetChanged();
    }
}
