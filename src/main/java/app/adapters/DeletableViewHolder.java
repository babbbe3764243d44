/*
 * Holds the views of one agenda row for AgendaAdapter and attaches the row's click handlers once,
 * at creation. The same class serves both agenda layouts. Views found in only one layout come back
 * null and must be checked before use.
 */
package app.adapters;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.handlers.MultiActionClickListener;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function1;

public final class DeletableViewHolder extends RecyclerView.ViewHolder {
    /**
     * Matches the view type getItemViewType returns for entries by other users. Own entries use 1.
     */
    public static final int VIEW_TYPE_SESSION = 0;

    public final AgendaAdapter adapter;

    public final LinearLayout container;

    public final TextView nameView;

    public final TextView descriptionView;

    /**
     * May be null when the inflated layout lacks this view.
     */
    public final TextView statusView;

    /**
     * May be null when the inflated layout lacks this view. AgendaAdapter shows it only on own
     * entries without a photo.
     */
    public final FrameLayout badgeLayout;

    public final ShapeableImageView avatarImage;

    public final ImageView photoView;

    public final MaterialButton deleteButton;

    public DeletableViewHolder(AgendaAdapter adapterz, AppConfig preferences, View itemViewz, Function1 deleteCallback) {
        super(itemViewz);


        this.adapter = adapterz;
        View found = itemViewz.findViewById(2131362490);
        this.container = (LinearLayout)found;
        found = itemViewz.findViewById(2131362935);
        this.nameView = (TextView)found;
        found = itemViewz.findViewById(2131362936);
        this.descriptionView = (TextView)found;
        this.statusView = (TextView)itemViewz.findViewById(2131362937);
        this.badgeLayout = (FrameLayout)itemViewz.findViewById(2131362302);
        found = itemViewz.findViewById(2131362383);
        this.avatarImage = (ShapeableImageView)found;
        found = itemViewz.findViewById(2131362387);
        this.photoView = (ImageView)found;
        found = itemViewz.findViewById(2131361940);
        this.deleteButton = (MaterialButton)found;
        // LinkMovementMethod makes links inside the agenda text respond to taps.
        this.descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
        this.descriptionView.setClickable(true);
        TextView status = this.statusView;
        if (status != null) {
            // Only the initial color. onBindViewHolder sets the status color again on every bind.
            status.setTextColor(preferences.colorChatNameText);
        }


        // The delete button passes the adapter's callback to MultiActionClickListener. The avatar
        // and the attached photo use PhotoClickListener with kinds 0 and 1.
        this.deleteButton.setOnClickListener((View.OnClickListener)(new MultiActionClickListener(this, deleteCallback, adapterz, 3)));
        this.avatarImage.setOnClickListener((View.OnClickListener)(new PhotoClickListener(this, adapterz, 0)));
        this.photoView.setOnClickListener((View.OnClickListener)(new PhotoClickListener(this, adapterz, 1)));



        }
}
