/*
 * ListView adapter, built on ThemedBaseAdapter, that shows one switch row per NotificationTag: a
 * title, an HTML body with links, and a toggle set from the tag's enabled flag. Rows are recycled
 * in the usual way: a new view gets a SwitchRowHolder stored as its tag, and a reused view reads
 * that holder back. Every toggle shares one change listener and carries its NotificationTag as its
 * own tag. getCount treats a null list as empty, but getItem and getView index the list directly,
 * so they rely on a non-null list.
 */
package app.adapters;

import app.handlers.CompoundButtonChangeHandler;
import entity.NotificationTag;
import app.serial.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;

public final class SwitchListAdapter extends ThemedBaseAdapter {
    public final ArrayList<NotificationTag> items;
    public final CompoundButton.OnCheckedChangeListener listener;

    public SwitchListAdapter(Context context, ArrayList<NotificationTag> arrayList, CompoundButtonChangeHandler compoundButtonChangeHandler) {
        super(context);
        this.items = arrayList;
        this.listener = compoundButtonChangeHandler;
    }

    @Override
    public final int getCount() {
        ArrayList<NotificationTag> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SwitchRowHolder switchRowHolder;
        // Views are inflated and looked up only when there is no view to recycle. A reused view
        // brings its cached holder through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(2131558609, parent, false);
            switchRowHolder = new SwitchRowHolder();
            switchRowHolder.title = (TextView) convertView.findViewById(2131363063);
            switchRowHolder.subtitle = (TextView) convertView.findViewById(2131363062);
            switchRowHolder.toggle = (SwitchCompat) convertView.findViewById(2131362855);
            convertView.setTag(switchRowHolder);
        } else {
            switchRowHolder = (SwitchRowHolder) convertView.getTag();
        }
        NotificationTag notificationTag2 = this.items.get(position);
        switchRowHolder.title.setText(notificationTag2.title);
        // The body is parsed as HTML with links, so markup in it is rendered rather than shown as
        // text.
        switchRowHolder.subtitle.setText(AppUtils.fromHtmlWithLinks(notificationTag2.body));
        SwitchCompat toggle = switchRowHolder.toggle;
        // Tagging the switch with its NotificationTag lets a listener that receives only the
        // CompoundButton reach the row's data.
        toggle.setTag(notificationTag2);
        // detach the listener so restoring the state does not fire it
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(notificationTag2.enabled);
        // Re-attached after setChecked, so only user toggles reach the listener.
        toggle.setOnCheckedChangeListener(this.listener);
        return convertView;
    }
}
