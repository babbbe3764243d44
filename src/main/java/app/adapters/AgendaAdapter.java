/*
 * Shows a list of AgendaItem entries in a RecyclerView and styles the current user's own entries
 * differently from everyone else's. getItemViewType gives view type 1 to own entries.
 * onCreateViewHolder inflates a layout for each type and wraps it in a DeletableViewHolder, and
 * onBindViewHolder fills in the time, text, attached photo, avatar and sender details. Colors are
 * read through getPreferences on every bind. Delete buttons appear only when the user was an admin
 * at construction and deleteMode is on.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.chat.AgendaItem;
import app.handlers.ActionHandler;
import app.network.callbacks.UserService;
import androidx.appcompat.app.AppCompatActivity;
import model.Contact2;
import model.CurrentUser;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import app.serial.AppUtils;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;

public final class AgendaAdapter  extends RecyclerView.Adapter {

    public final AppCompatActivity host;
    public final CurrentUser settings;
    /**
     * Starts empty. Every element must be an AgendaItem, because each read casts it.
     */
    public final ArrayList items;
    /**
     * Passed to every holder, which hands it to the delete button's click listener.
     */
    public final Function1 deleteCallback;
    /**
     * Read on each bind together with editable, so a change shows only on rows that are bound
     * again.
     */
    public boolean deleteMode;
    /**
     * Fixed at construction from UserService.isAdmin(), so a later role change is not seen by this
     * adapter.
     */
    public final boolean editable;

    public AgendaAdapter(AppCompatActivity chatFragment, CurrentUser currentUser, ActionHandler actionHandler) {
        super();
        this.host = chatFragment;
        this.settings = currentUser;
        this.deleteCallback = actionHandler;

        this.items = new ArrayList();
        this.editable = UserService.isAdmin();

    }


    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        Object entry = this.items.get(position);
        AgendaItem agendaItem = (AgendaItem)entry;

        // the current user's own entries use view type 1
        return agendaItem.userId == this.settings.id ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        // The cast holds because onCreateViewHolder returns a DeletableViewHolder for every view
        // type.
        DeletableViewHolder this2 = (DeletableViewHolder) baseViewHolder;


        Object entry = this.items.get(position);
        AgendaItem agendaItem = (AgendaItem) entry;

        TextView descriptionView = this2.descriptionView;
        descriptionView.setVisibility(View.VISIBLE);

        String data = agendaItem.text;;
        descriptionView.setText(data);

        // Formats the item time in the configured timezone with the day-month-time pattern. A
        // trailing space is appended before the text goes into nameView.
        String dateTime = DateFormatter.formatTimestampOptionalZone(this2.adapter.getPreferences().timezone, agendaItem.time, DateFormatter.dayMonthTimeFormat, false) + " ";
        this2.nameView.setText(dateTime);
        TextView statusView = this2.statusView;
        // statusView and badgeLayout exist only in some of the inflated layouts, so each use is
        // null-checked.
        if (statusView != null) {
            statusView.setVisibility(View.INVISIBLE);
        }
        ImageView photoView = this2.photoView;
        // Clears any image left by a recycled row before the new load starts.
        photoView.setImageDrawable((Drawable) null);
        photoView.setVisibility(View.GONE);
        if (statusView != null) {
            statusView.setTextColor(this2.adapter.getPreferences().colorChatInterlocutorText);
        }

        if (statusView != null) {
            statusView.setText((CharSequence) null);
        }

        Context context = photoView.getContext();
        // Glide shows the placeholder while it loads agendaItem.photoUrl. The view's visibility is
        // then decided separately, from whether that URL is non-empty.
        com.bumptech.glide.Glide.with(context)
                .load(agendaItem.photoUrl)
                .placeholder(2131231286).into(photoView);

        if (AppUtils.isNotNullOrEmpty(agendaItem.photoUrl)) {
            photoView.setVisibility(View.VISIBLE);
        } else {
            photoView.setVisibility(View.GONE);
        }

        // Looks up the sender among known contacts. A null result leaves the avatar on its
        // placeholder and skips the subtitle block for other users' entries.
        Contact2 contact = AppComponents.findContact(this2.adapter.host, agendaItem.userId);
        ImageLoader.loadWithOptions(this2.avatarImage, contact != null ? contact.photoUrl : null, 2131231159, false, 0, 60);
        MaterialButton deleteButton = this2.deleteButton;
        Drawable drawable;
        int color;
        FrameLayout badgeLayout;

        // Own entries take the user color set for the bubble, avatar stroke and text. The badge is
        // shown only when no photo is attached.
        if (agendaItem.userId == this2.adapter.settings.id) {
            drawable = this2.container.getBackground();
            color = this2.adapter.getPreferences().colorChatUserBg;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            // SRC_ATOP paints the color only where the existing background is drawn, so the bubble
            // keeps its shape.
            drawable.setColorFilter((ColorFilter) (new PorterDuffColorFilter(color, mode)));
            // A single empty state set matches every view state, so the stroke uses this one color
            // in all states.
            this2.avatarImage.setStrokeColor(new ColorStateList(new int[][]{new int[0]}, new int[]{this2.adapter.getPreferences().colorChatUserBg}));
            this2.descriptionView.setTextColor(this2.adapter.getPreferences().colorChatUserText);
            this2.descriptionView.setLinkTextColor(this2.adapter.getPreferences().colorChatUserTextDate);
            this2.nameView.setTextColor(this2.adapter.getPreferences().colorChatUserTextDate);

            if (statusView != null) {
                statusView.setText((CharSequence) null);
            }

            String attachedPhoto = agendaItem.photoUrl;
            boolean noPhoto;
            if (attachedPhoto != null && attachedPhoto.length() != 0) {
                noPhoto = false;
            } else {
                noPhoto = true;
            }

            badgeLayout = this2.badgeLayout;
            if (noPhoto) {
                if (badgeLayout == null) {
                } else {
                    badgeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (badgeLayout == null) {
                } else {
                    badgeLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // Entries from other users take the interlocutor color set and, when the sender is a
            // known contact, a two-line status built from the contact's subtitle and job title.
            drawable = this2.container.getBackground();
            color = this2.adapter.getPreferences().colorChatInterlocutorBg;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
            drawable.setColorFilter((ColorFilter) (new PorterDuffColorFilter(color, mode)));
            this2.avatarImage.setStrokeColor(new ColorStateList(new int[][]{new int[0]}, new int[]{this2.adapter.getPreferences().colorChatInterlocutorBg}));


            this2.descriptionView.setTextColor(this2.adapter.getPreferences().colorChatInterlocutorText);
            this2.descriptionView.setLinkTextColor(this2.adapter.getPreferences().colorChatInterlocutorText);
            this2.nameView.setTextColor(this2.adapter.getPreferences().colorChatInterlocutorTextDate);

            if (contact != null) {
                if (statusView != null) {
                    statusView.setVisibility(View.VISIBLE);
                }

                if (statusView != null) {
                    String subtitle = contact.getSubtitle();
                    if (subtitle == null) {
                        subtitle = "";
                    }

                    String jobTitle = contact.jobTitle;
                    String detail;
                    if (jobTitle != null) {
                        detail = jobTitle;
                    } else {
                        detail = "";
                    }

                    // With subtitle "Acme" and job title "CTO", the label is "Acme\nCTO" (8
                    // chars), so the spans below cover 5..8. If either part is empty, trim drops
                    // the line break along with it.
                    String label = StringsKt.trim(subtitle + "\n" + detail).toString();
                    SpannableString spannable = new SpannableString((CharSequence) label);

                    // the job title line is drawn smaller and in the interlocutor color
                    try {
                        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. The range is counted back from the
                        // end by the job-title length. Any exception while setting either span is
                        // swallowed, so the label is still shown without that styling.
                        spannable.setSpan(new RelativeSizeSpan(0.75F), spannable.length() - detail.length(), spannable.length(), 33);
                        color = this2.adapter.getPreferences().colorChatInterlocutorText;
                        spannable.setSpan(new ForegroundColorSpan(color), spannable.length() - detail.length(), spannable.length(), 33);
                    } catch (Exception ignored) {

                    }

                    statusView.setText((CharSequence) spannable);
                }
            }
        }

        // Evaluated on every bind, so toggling deleteMode needs a rebind before the buttons
        // change.
        if (this2.adapter.editable && this2.adapter.deleteMode) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int select) {

        Function1 deleteCallback = this.deleteCallback;
        // View type 0 (other users' entries) and view type 1 (own entries) get different layouts.
        // Both are wrapped in the same holder class with the current preferences and the delete
        // callback.
        if (select == DeletableViewHolder.VIEW_TYPE_SESSION) {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(2131558588, recyclerView, false);
            AppConfig config = this.getPreferences();

            return new DeletableViewHolder(this, config, view, deleteCallback);
        } else {
            View view = LayoutInflater.from(recyclerView.getContext()).inflate(2131558591, recyclerView, false);
            AppConfig config = this.getPreferences();

            return new DeletableViewHolder(this, config, view, deleteCallback);
        }
    }


    /**
     * Uses the app-wide settings when present. Otherwise it builds a new AppConfig from host on
     * each call, so nothing is cached between binds.
     */
    public final AppConfig getPreferences() {
        MKApp app = MKApp.instance;
        AppConfig s = app.getSettings();
        return s == null ? new AppConfig(this.host, null) : s;
    }


}
