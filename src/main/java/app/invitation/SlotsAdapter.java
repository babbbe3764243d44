/*
 * Turns a list of Meeting objects into recycled cards. The list comes from the constructor
 * (possibly null) or from setItems, which swaps it in and redraws every row. Each bind first loads
 * the participant's photo, then fills the text from the participant or, when the meeting has none,
 * from the meeting's own title and subtitle. Every text field goes through showOrHide.
 */
package app.invitation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.invitation2.SlotsChangeListener;
import app.network.callbacks.UserService;
import app.serial.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model.Contact2;
import model.Meeting;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ImageLoader;

/**
 * The meetings of one day (TimeSlotsFragment.slotTimes), one card per meeting showing the other
 * participant: photo, name, position, company and contact details. A tap on a card opens the
 * meeting (ViewClickListener kind 0 through the listener's fragment).
 */
public final class SlotsAdapter extends RecyclerView.Adapter<MeetingViewHolder> {
    public final Activity activity;
    public final UserService userService;
    public final AppConfig configManager;
    /**
     * May be null if the constructor was given null; after any setItems call it is never null.
     */
    public ArrayList items;
    public final SlotsChangeListener listener;

    public SlotsAdapter(Activity activity, UserService userService, AppConfig appConfig, ArrayList items, SlotsChangeListener listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(appConfig, "configManager");
        this.activity = activity;
        this.userService = userService;
        this.configManager = appConfig;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Shows the given meetings in place of the current ones.
     */
    public final void setItems(ArrayList meetings) {
        // A null argument is stored as an empty list, so getItemCount gives 0 and no row is bound.
        this.items = meetings != null ? meetings : new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.items);
    }

    @Override
    public final MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meeting_contact, parent, false);
        Intrinsics.checkNotNull(view);
        // Every holder gets the same configManager and listener, so a tap on any card reaches that
        // one listener.
        return new MeetingViewHolder(this.configManager, view, this.listener);
    }

    @Override
    public final void onBindViewHolder(MeetingViewHolder holder, int position) {
        Meeting meeting = (Meeting) this.items.get(position);
        Contact2 contact = meeting.participant;
        // Runs for both branches below. With no participant the URL is null, so the card shows the
        // R.drawable.profile placeholder instead of keeping the photo of the meeting it showed
        // before.
        ImageLoader.loadWithOptions(holder.logoView, contact != null ? contact.getPhotoUrl() : null, R.drawable.profile, false, 0, 60);
        if (contact == null) {
            // A meeting without a participant shows its title, or "-" when the title is null. Its
            // subtitle takes the position line, and the four contact fields are cleared before the
            // early return.
            holder.nameView.setText(meeting.getTitle() != null ? meeting.getTitle() : "-");
            showOrHide(holder.positionView, meeting.getSubtitle());
            showOrHide(holder.companyView, null);
            showOrHide(holder.phoneView, null);
            showOrHide(holder.emailView, null);
            showOrHide(holder.webView, null);
            return;
        }
        holder.nameView.setText(contact.getFullName());
        showOrHide(holder.positionView, contact.title);
        showOrHide(holder.companyView, contact.company);
        showOrHide(holder.phoneView, contact.contactPhone);
        showOrHide(holder.emailView, contact.contactEmail);
        showOrHide(holder.webView, contact.link);
    }

    private static void showOrHide(TextView view, String text) {
        // Rows are recycled, so an empty field hides its view and a filled one shows it again.
        if (text == null || text.length() == 0) {
            view.setText((CharSequence) null);
            // 8 is View.GONE, so an empty field takes no space in the card; 0 below is
            // View.VISIBLE.
            view.setVisibility(8);
        } else {
            view.setText(text);
            view.setVisibility(0);
        }
    }
}
