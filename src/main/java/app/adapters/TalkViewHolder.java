package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder of view references for one talk row; every field is public, mutable and starts
 * null.
 */
public final class TalkViewHolder {
    public ImageView favoriteIcon;
    public ImageView liveIcon;
    public ImageView photo;
    public TextView speaker;
    public TextView title;
    public View row;
}
