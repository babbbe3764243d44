/*
 * RecyclerView holder for one NoteListAdapter row, caching its description, time, note and divider
 * views. Any lookup may come back null, and the adapter checks each view before use. The holder
 * keeps the owning adapter so binding can read its notes, settings and showNotes flag.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.recyclerview.widget.RecyclerView;

public final class SessionViewHolder extends RecyclerView.ViewHolder {
    public final TextView description;
    public final TextView note;
    public final FrameLayout bottomDivider;
    public final TextView time;
    public final FrameLayout topDivider;
    public final NoteListAdapter owner;

    public SessionViewHolder(NoteListAdapter noteListAdapter, View view) {
        super(view);
        this.owner = noteListAdapter;
        this.description = (TextView) view.findViewById(R.id.description);
        this.time = (TextView) view.findViewById(R.id.time);
        this.note = (TextView) view.findViewById(R.id.note);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = this.description;
        if (textView != null) {
            // Link movement together with setClickable lets links in the HTML description respond
            // to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView textView2 = this.description;
        if (textView2 != null) {
            textView2.setClickable(true);
        }
        this.topDivider = (FrameLayout) view.findViewById(R.id.topDivider);
        this.bottomDivider = (FrameLayout) view.findViewById(R.id.bottomDivider);
        if (imageView != null) {
            // The fixed fallback tint applies when the adapter has no settings yet, and the tint
            // is set only here, so settings assigned later do not retint existing holders.
            int color = -7829368;
            AppConfig appConfig = noteListAdapter.settings;
            if (appConfig != null) {
                color = appConfig.colorAccent;
            }
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
