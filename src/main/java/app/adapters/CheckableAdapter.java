/*
 * Backs a list of checkbox rows whose items are AgendaFilter objects when kind is 0 and Tag
 * objects for any other kind. The constructor builds one tint list from the theme accent color,
 * and getView applies it to each newly inflated checkbox. Rows are recycled through a holder kept
 * in the row view's tag, and on every bind the label, checked state and position tag are copied
 * from the item. The checkbox itself takes no clicks; the whole row carries a ClickDispatcher tied
 * to this adapter.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.util.ArrayList;

import app.model.AgendaFilter;
import entity.Tag;
import app.ui.click.ClickDispatcher;
import app.ui3.SelectionListener;
import pl.elnobex.mkonferencja.R;
import androidx.core.widget.CompoundButtonCompat;
import androidx.fragment.app.FragmentActivity;

public final class CheckableAdapter extends ThemedBaseAdapter {
    /**
     * Value of kind that selects AgendaFilter rows; every other value selects Tag rows.
     */
    public static final int DEFAULT_KIND = 0;
    /**
     * Fixed at construction; getCount, getItem and getView all switch on it, and it must match the
     * element type of items or their casts fail.
     */
    public final int kind;

    public final SelectionListener listener;
    /**
     * Held by reference, not copied, so the caller and the adapter see the same list; null is
     * allowed and getCount then reports zero rows.
     */
    public final ArrayList items;
    /**
     * Built once and shared by every checkbox row this adapter inflates.
     */
    public final ColorStateList tintList;

    /**
     * Both switch branches do identical work, so i9 only changes the stored kind.
     */
    public CheckableAdapter(FragmentActivity activity, ArrayList arrayList, SelectionListener selectionListener, int i9) {
        super(activity);
        this.kind = i9;
        switch (i9) {
            case 1:
                this.items = arrayList;
                this.listener = selectionListener;
                // ColorStateList uses the first state set that matches, so the order matters: the
                // first set, holding a negated state, maps to a translucent grey, and the other
                // two both map to the accent color.
                int[] iArr = {-16842910};
                int[] iArr2 = {-16842912};
                this.tintList = new ColorStateList(new int[][]{iArr, iArr2, new int[]{16842912}}, new int[]{Color.parseColor("#33d0d0d0"), getSettings().colorAccent, getSettings().colorAccent});
                return;
            default:
                this.items = arrayList;
                this.listener = selectionListener;
                int[] iArr3 = {-16842910};
                int[] iArr4 = {-16842912};
                this.tintList = new ColorStateList(new int[][]{iArr3, iArr4, new int[]{16842912}}, new int[]{Color.parseColor("#33d0d0d0"), getSettings().colorAccent, getSettings().colorAccent});
                return;
        }
    }

    @Override
    public final int getCount() {
        ArrayList arrayList;
        ArrayList arrayList2;
        switch (this.kind) {
            case 0:
                arrayList = this.items;
                return arrayList == null ? 0 : arrayList.size();
            default:
                arrayList2 = this.items;
                if (arrayList2 == null) {
                    return 0;
                }
                return arrayList2.size();
        }
    }

    @Override
    public final Object getItem(int i9) {
        ArrayList arrayList;
        ArrayList arrayList2;
        switch (this.kind) {
            case 0:
                arrayList = this.items;
                // A list whose elements do not match kind throws ClassCastException here.
                return (AgendaFilter) arrayList.get(i9);
            default:
                arrayList2 = this.items;
                return (Tag) arrayList2.get(i9);
        }
    }

    @Override
    public final long getItemId(int i9) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int i9, View view, ViewGroup viewGroup) {
        // Layout resource inflated for rows when kind is not 0.
        int i10 = 2131558647;
        switch (this.kind) {
            case 0:
                ArrayList arrayList = this.items;
                ColorStateList colorStateList5 = this.tintList;
                CheckBoxHolder checkBoxHolder2;
                if (view == null) {
                    // attachToRoot is false because the adapter returns the view and the list
                    // attaches it itself.
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_checkbox_r, viewGroup, false);
                    checkBoxHolder2 = new CheckBoxHolder();
                    checkBoxHolder2.checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
                    // With the checkbox neither clickable nor focusable, taps fall through to the
                    // row's click listener set below.
                    checkBoxHolder2.checkBox.setClickable(false);
                    checkBoxHolder2.checkBox.setFocusable(false);
                    // The tint is applied only at inflation; recycled views keep it.
                    CompoundButtonCompat.setButtonTintList(checkBoxHolder2.checkBox, colorStateList5);
                    FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.viewCheck);
                    // The holder travels with the view, so a recycled view skips the findViewById
                    // lookups.
                    view.setTag(checkBoxHolder2);
                    // The dispatcher gets this adapter and code 17 for kind 0; the other branch
                    // passes 21.
                    view.setOnClickListener(new ClickDispatcher(17, this));
                } else {
                    checkBoxHolder2 = (CheckBoxHolder) view.getTag();
                }
                AgendaFilter agendaFilter = (AgendaFilter) arrayList.get(i9);
                checkBoxHolder2.checkBox.setText(agendaFilter.label);
                // Position stored as a string, e.g. row 3 gets "3", so it can be read back from
                // the checkbox view.
                checkBoxHolder2.checkBox.setTag("" + i9);
                // Set on every bind because a recycled view still shows the previous item's
                // checked state.
                checkBoxHolder2.checkBox.setChecked(agendaFilter.selected);
                return view;
            default:
                ArrayList arrayList2 = this.items;
                ColorStateList colorStateList6 = this.tintList;
                CheckBoxHolder2 checkBoxHolder4;
                if (view == null) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(i10, viewGroup, false);
                    checkBoxHolder4 = new CheckBoxHolder2();
                    checkBoxHolder4.checkBox = (AppCompatCheckBox) view.findViewById(R.id.checkbox);
                    checkBoxHolder4.checkBox.setClickable(false);
                    checkBoxHolder4.checkBox.setFocusable(false);
                    CompoundButtonCompat.setButtonTintList(checkBoxHolder4.checkBox, colorStateList6);
                    FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.viewCheck);
                    view.setTag(checkBoxHolder4);
                    view.setOnClickListener(new ClickDispatcher(21, this));
                } else {
                    // Assumes the recycled view came from this same branch, since the holder type
                    // differs per kind.
                    checkBoxHolder4 = (CheckBoxHolder2) view.getTag();
                }
                Tag tag = (Tag) arrayList2.get(i9);
                checkBoxHolder4.checkBox.setText(tag.label);
                checkBoxHolder4.checkBox.setTag("" + i9);
                checkBoxHolder4.checkBox.setChecked(tag.selected);
                // An enabledFlag of 0 disables the box; any other value, e.g. 1 or -1, enables it.
                checkBoxHolder4.checkBox.setEnabled(tag.enabledFlag != 0);
                return view;
        }
    }

    /**
     * The listed options, as items.
     */
    public final ArrayList getOptions() {
        // Returns the live list rather than a copy, so edits through it change what the adapter
        // shows.
        return items;
    }
}
