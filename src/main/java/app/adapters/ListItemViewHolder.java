/*
 * Row holder for SessionListAdapter2. The constructor looks up the time, title, subtitle and
 * avatar views and makes the whole row clickable through a ClickDispatcher built from the adapter,
 * the code 14 and this holder. It also sets up two compound drawables once, so binding never has
 * to: a left icon on the title tinted with a fixed resource colour, and a right icon on the time
 * text tinted with the event's primary colour. Each view lookup is null-checked, so a layout
 * without one of these views still works.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.ArraysKt;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public final SessionListAdapter2 adapter;
    public final TextView titleText;
    public final TextView timeText;
    public final ImageView avatar;
    public final TextView subtitleText;

    public ListItemViewHolder(SessionListAdapter2 sessionListAdapter2, View view) {
        super(view);
        this.adapter = sessionListAdapter2;
        this.itemView = view;
        view.setOnClickListener(new ClickDispatcher(sessionListAdapter2, 14, this));
        this.timeText = (TextView) view.findViewById(2131362967);
        this.titleText = (TextView) view.findViewById(2131362995);
        this.subtitleText = (TextView) view.findViewById(2131362996);
        this.avatar = (ImageView) view.findViewById(2131362402);
        TextView textView = this.titleText;
        if (textView != null) {
            // The icon goes in the left slot, which is index 0 of getCompoundDrawables, and that
            // is the index read back below to tint it.
            textView.setCompoundDrawablesWithIntrinsicBounds(2131231083, 0, 0, 0);
        }
        TextView textView2 = this.titleText;
        if (textView2 != null) {
            Drawable[] ds = textView2.getCompoundDrawables();
            if (ds != null) {
                // getOrNull guards against an array shorter than expected instead of throwing.
                Drawable drawable = (Drawable) ArraysKt.getOrNull(ds, 0);
                if (drawable != null) {
                    drawable.setColorFilter(view.getResources().getColor(2131099683), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
        TextView textView3 = this.timeText;
        if (textView3 != null) {
            textView3.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231049, 0);
        }
        TextView textView4 = this.timeText;
        if (textView4 != null) {
            Drawable[] ds2 = textView4.getCompoundDrawables();
            if (ds2 != null) {
                // Index 2 is the right slot, because getCompoundDrawables returns left, top, right
                // and bottom in that order.
                Drawable drawable2 = (Drawable) ArraysKt.getOrNull(ds2, 2);
                if (drawable2 != null) {
                    // tint with the event's primary color, falling back to the app default
                    AppConfig manager = sessionListAdapter2.settings;
                    int i10;
                    if (manager != null) {
                        i10 = manager.colorPrimary;
                    } else {
                        // The adapter's settings are null when it was built without an event id.
                        // The app's current settings are tried next, and the resource colour is
                        // used only if those are null too.
                        MKApp mKApp = MKApp.instance;
                        AppConfig settings = mKApp.getSettings();
                        if (settings != null) {
                            i10 = settings.colorPrimary;
                        } else {
                            MKApp mKApp2 = MKApp.instance;
                            i10 = ContextCompat.getColor(mKApp2, 2131100481);
                        }
                    }
                    drawable2.setColorFilter(i10, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }
}
