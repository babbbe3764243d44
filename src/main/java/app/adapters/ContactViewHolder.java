/*
 * Holds the views of one contact row and wires each clickable part to a ContactClickListener with
 * its own kind. One listener class therefore serves the row, phone, email, delete and save
 * actions. Buttons are tinted from the theme colors once, at creation. Binding later changes only
 * texts and visibility.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.recyclerview.widget.RecyclerView;
import theme.ThemeColors;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;

    public final TextView subtitleView;

    public final ImageView avatarView;

    public final MaterialButton phoneButton;

    public final MaterialButton emailButton;

    public ContactViewHolder(ContactAdapter adapter, View itemView) {
        super(itemView);

        View found = itemView.findViewById(2131362955);
        this.nameView = (TextView)found;
        found = itemView.findViewById(2131362954);
        this.subtitleView = (TextView)found;
        found = itemView.findViewById(2131362390);
        this.avatarView = (ImageView)found;
        found = itemView.findViewById(2131362338);
        // The delete and save buttons are kept only as locals. After the wiring and tinting here,
        // binding never touches them.
        MaterialButton deleteButton = (MaterialButton)found;
        found = itemView.findViewById(2131361986);
        MaterialButton saveButton = (MaterialButton)found;
        found = itemView.findViewById(2131361971);
        this.phoneButton = (MaterialButton)found;
        found = itemView.findViewById(2131361945);
        this.emailButton = (MaterialButton)found;
        // Listeners get the holder rather than a position and read getAdapterPosition at click
        // time, so they follow the row after it moves.
        itemView.setOnClickListener((View.OnClickListener)(new ContactClickListener(this, adapter, 0)));
        this.phoneButton.setOnClickListener((View.OnClickListener)(new ContactClickListener(this, adapter, 1)));
        this.emailButton.setOnClickListener((View.OnClickListener)(new ContactClickListener(this, adapter, 2)));
        deleteButton.setOnClickListener((View.OnClickListener)(new ContactClickListener(this, adapter, 3)));
        saveButton.setOnClickListener((View.OnClickListener)(new ContactClickListener(this, adapter, 4)));
        // Phone, email and save use the accent color. Delete uses the primary color for its icon,
        // stroke and text.
        this.phoneButton.setIconTint(ColorStateList.valueOf(ThemeColors.getAccentColor()));
        this.emailButton.setIconTint(ColorStateList.valueOf(ThemeColors.getAccentColor()));
        deleteButton.setIconTint(ColorStateList.valueOf(ThemeColors.getPrimaryColor()));
        deleteButton.setIconTint(ColorStateList.valueOf(ThemeColors.getPrimaryColor()));
        deleteButton.setStrokeColor(ColorStateList.valueOf(ThemeColors.getPrimaryColor()));
        deleteButton.setTextColor(ThemeColors.getPrimaryColor());
        saveButton.setIconTint(ColorStateList.valueOf(ThemeColors.getAccentColor()));
        saveButton.setStrokeColor(ColorStateList.valueOf(ThemeColors.getAccentColor()));
        saveButton.setTextColor(ThemeColors.getAccentColor());
    }
}
