/*
 * Caches the four views of one partner row; HeaderListAdapter stores it as the row's tag.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class RowViewHolder {
    public TextView details;
    public ImageView image;
    public TextView name;
    public TextView title;
}
