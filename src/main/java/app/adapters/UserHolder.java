/*
 * Binds the views of one user row and wires its avatar and action button to ItemClickListener
 * objects that carry this holder and the owning EventListAdapter. Each construction also writes
 * into the adapter: it reloads the stored user into selected and the admin flag into showAll, so
 * that shared state is refreshed whenever a new row holder is made. The action button's icon
 * depends on that admin flag, read right after it is set.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class UserHolder extends RecyclerView.ViewHolder {
    public final MaterialButton actionButton;
    public final ShapeableImageView avatarView;
    public final TextView dateView;
    public final TextView nameView;
    public final EventListAdapter adapter;
    public final TextView roleView;
    /**
     * The same adapter, under the name its rows read.
     */
    public final EventListAdapter owner;

    public UserHolder(EventListAdapter eventListAdapter, View view) {
        super(view);
        this.adapter = eventListAdapter;
        this.owner = eventListAdapter;
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        Context applicationContext = mKApp.getApplicationContext();
        new Handler(Looper.getMainLooper());
        applicationContext.getApplicationContext();
        MKApp.Companion.getClass();
        Intrinsics.checkNotNull(MKApp.instance);
        // Overwrites adapter-wide state on every holder creation, so all rows read the latest user
        // and admin status from the adapter.
        eventListAdapter.selected = UserService.loadUser();
        eventListAdapter.showAll = UserService.isAdmin();
        // Lookups return null when the layout lacks an id, which is why each view below is
        // null-checked before use.
        this.nameView = (TextView) view.findViewById(R.id.user_list_item_name);
        this.roleView = (TextView) view.findViewById(R.id.user_list_item_role);
        this.dateView = (TextView) view.findViewById(R.id.user_list_item_date);
        this.avatarView = (ShapeableImageView) view.findViewById(R.id.user_list_item_photo);
        this.actionButton = (MaterialButton) view.findViewById(R.id.wall_message_like);
        ShapeableImageView shapeableImageView = this.avatarView;
        if (shapeableImageView != null) {
            // Listener code 0 goes to the avatar; code 1 further down goes to the action button.
            shapeableImageView.setOnClickListener(new ItemClickListener(this, eventListAdapter, 0));
        }
        // Reads the flag stored just above: admins get the remove icon, everyone else the flag
        // icon.
        if (eventListAdapter.showAll) {
            MaterialButton materialButton = this.actionButton;
            if (materialButton != null) {
                materialButton.setIconResource(R.drawable.ic_remove_24dp);
            }
        } else {
            MaterialButton materialButton2 = this.actionButton;
            if (materialButton2 != null) {
                materialButton2.setIconResource(R.drawable.flag);
            }
        }
        MaterialButton materialButton3 = this.actionButton;
        if (materialButton3 != null) {
            materialButton3.setOnClickListener(new ItemClickListener(this, eventListAdapter, 1));
        }
    }
}
