/*
 * Holds a loading row's views. The constructor leaves all three view fields null, so whoever
 * creates it must assign them.
 */
package app.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public ProgressBar progressBar;

    public LoadingViewHolder(View view) {
        super(view);
    }
}
