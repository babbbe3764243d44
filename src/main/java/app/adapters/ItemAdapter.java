/*
 * Binds Contact entries into item_kontakt rows and passes the row callbacks on to ItemViewHolder2
 * and AdapterClickListener. A Contact of type 1 is drawn as a full card with an image, title,
 * subtitle, accept and decline buttons and an HTML footer; any other type shows only the footer
 * text. Each new holder writes showExtras, and binding reads it to decide whether group names
 * appear.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.model.Contact;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import app.screens.ItemClickHandler;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.util.CollectionsUtil;
import android.view.ViewGroup;

public final class ItemAdapter extends RecyclerView.Adapter {

    /**
     * Tint the holders use for the date icon, the button icons and the add button.
     */
    public final int accentColor;
    /**
     * The contactId whose row hides the add button; a contactId of 0 hides it as well.
     */
    public final int highlightId;
    /**
     * May be null, which the item count treats as empty. Binding indexes it directly, so whoever
     * replaces it must notify the adapter.
     */
    public ArrayList items;
    public final Function2 onDetailsClick;
    public final Function2 onShareClick;
    public final Function1 onReminderClick;
    public boolean showExtras;

    public ItemAdapter(int highlightId, int accentColor, ArrayList items,
                             ItemClickHandler itemClickHandler, ItemClickHandler itemClickHandler2, Function1 intentConfigurer) {
        this.highlightId = highlightId;
        this.accentColor = accentColor;
        this.items = items;
        this.onDetailsClick = itemClickHandler;
        this.onShareClick = itemClickHandler2;
        this.onReminderClick = intentConfigurer;
    }

    @Override
    public int getItemCount() {
        ArrayList items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder adapterViewHolder, int i) {
        ItemViewHolder2 viewHolder = (ItemViewHolder2) adapterViewHolder;
        Contact entity = (Contact) this.items.get(i);
        // These views are reset to visible first, because recycled holders may still carry
        // GONE from an earlier row.
        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.titleView.setVisibility(View.VISIBLE);
        viewHolder.subtitleView.setVisibility(View.VISIBLE);
        viewHolder.acceptButton.setVisibility(View.VISIBLE);
        viewHolder.declineButton.setVisibility(View.VISIBLE);
        viewHolder.descriptionView.setVisibility(View.VISIBLE);
        // Type 1 fills every view. A null or empty footer hides the description instead of showing
        // blank text, and a label that AppUtils treats as empty hides its button.
        if (entity.type == 1) {
            if (TextUtils.isEmpty(entity.footerHtml)) {
                viewHolder.descriptionView.setVisibility(View.GONE);
            } else {
                viewHolder.descriptionView.setText(AppUtils.fromHtmlWithLinks(entity.footerHtml));
            }
            viewHolder.titleView.setText(entity.title);
            viewHolder.subtitleView.setText(entity.subtitle);
            if (!AppUtils.isEmptyText(entity.acceptLabel)) {
                viewHolder.acceptButton.setText(entity.acceptLabel);
            } else {
                viewHolder.acceptButton.setVisibility(View.GONE);
            }
            if (!AppUtils.isEmptyText(entity.declineLabel)) {
                viewHolder.declineButton.setText(entity.declineLabel);
            } else {
                viewHolder.declineButton.setVisibility(View.GONE);
            }
            // Style 8 for cards and style 0 for footer-only rows is applied on every bind, so a
            // recycled holder never keeps the other kind of row's style.
            CollectionsUtil.applyStyle(viewHolder.descriptionView, CollectionsUtil.createStyle(8));
            ImageLoader.loadThumbnail(viewHolder.imageView, entity.imageUrl, R.drawable.mk_placeholder_event, 28);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.subtitleView.setVisibility(View.GONE);
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.acceptButton.setVisibility(View.GONE);
            viewHolder.declineButton.setVisibility(View.GONE);
            CollectionsUtil.applyStyle(viewHolder.descriptionView, CollectionsUtil.createStyle(0));
            viewHolder.descriptionView.setText(AppUtils.fromHtmlWithLinks(entity.footerHtml));
        }
        // Group names show only when the adapter allows extras and this contact has some;
        // otherwise the date row is hidden.
        if (!viewHolder.adapter.showExtras || TextUtils.isEmpty(entity.groupNames)) {
            viewHolder.dateView.setVisibility(View.GONE);
        } else {
            viewHolder.dateView.setVisibility(View.VISIBLE);
            viewHolder.dateView.setText(UserService.getGroupNames(entity.groupNames));
        }
        boolean isUser = entity.contactId == 0;
        // The add button is hidden for contactId 0 and for the highlighted contact. With
        // highlightId 5, a contactId of 5 or 0 gives GONE and a contactId of 7 gives VISIBLE.
        viewHolder.fabView.setVisibility(      (isUser || entity.contactId == viewHolder.adapter.highlightId) ? View.GONE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        // Inflated with attachToRoot set to false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_kontakt, recyclerView, false);
        Objects.requireNonNull(view);
        return new ItemViewHolder2(this, view);
    }
}
