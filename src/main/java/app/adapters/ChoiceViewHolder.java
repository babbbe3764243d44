/*
 * Row holder that finds a photo, a title, and share, save and menu buttons, then sets up their
 * clicks and tints. Share and save both report to the one actionClickListener passed in, and only
 * the save button carries the tag "save" under key 1234512345. A click on the whole row goes to a
 * ClickDispatcher built with 15 and this holder. The menu button is disabled. When a config is
 * given, the menu icon and both buttons are tinted with its primary color.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import styling.ViewStyler;
import app.ui.click.ClickDispatcher;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.recyclerview.widget.RecyclerView;

public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
    public final MaterialButton saveButton;
    public final ImageView photo;
    public final TextView title;
    public final MaterialButton shareButton;
    public final ActionListener actionListener;
    public final ImageButton menuButton;

    public ChoiceViewHolder(AppConfig config, View view, ActionListener actionListener, View.OnClickListener actionClickListener) {
        super(view);

        this.actionListener = actionListener;

        View isCheckeds = view.findViewById(R.id.isChecked);
        View imageViews = view.findViewById(R.id.image);
        this.photo = (ImageView) imageViews;
        View titleViews = view.findViewById(R.id.title);
        this.title = (TextView) titleViews;
        View shareButtons = view.findViewById(R.id.share);
        this.shareButton = (MaterialButton) shareButtons;
        View saveButtons = view.findViewById(R.id.save);
        this.saveButton = (MaterialButton) saveButtons;
        View menuButtons = view.findViewById(R.id.menu);
        this.menuButton = (ImageButton) menuButtons;
        this.shareButton.setOnClickListener(actionClickListener);
        this.saveButton.setOnClickListener(actionClickListener);

        // Only save is tagged, so a listener that reads this key gets null for the share button.
        this.saveButton.setTag(1234512345, "save");

        // The menu button is disabled here, and nothing in this class enables it again.
        this.menuButton.setEnabled(false);
        // With no config the buttons keep the colors from their layout.
        if (config != null) {
            ViewStyler.applyTint(this.menuButton, config.colorPrimary);
            ViewStyler.applyBackgroundTint(this.shareButton, config.colorPrimary);
            ViewStyler.applyBackgroundTint(this.saveButton, config.colorPrimary);
        }
        // The row click is routed through the dispatcher with this holder, which lets it read the
        // bound position and the listener through the getters below.
        view.setOnClickListener(new ClickDispatcher(15, this));
    }

    public static final int INDEX;

    static {
        INDEX = 0;
    }

    /**
     * The adapter position the row is bound to, -1 when it is not bound.
     */
    public final int getBoundPosition() {
        return getBindingAdapterPosition();
    }

    /**
     * The row listener, as actionListener.
     */
    public final ActionListener getClickListener() {
        return actionListener;
    }
}
