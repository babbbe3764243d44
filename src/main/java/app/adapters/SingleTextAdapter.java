/*
 * Shows one optional HTML text as a single header row, or nothing when the text is null or empty.
 * setText and setMessage store the text and refresh the list. Binding converts the HTML before
 * UiHelper sets up the view.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.UiHelper;
import app.serial.AppUtils;

import pl.elnobex.mkonferencja.R;
import android.view.ViewGroup;

public final class SingleTextAdapter extends RecyclerView.Adapter {
    public String text;

    // One item while there is text, none otherwise
    @Override // app.recycler.AdapterItem
    public final int getItemCount() {
        CharSequence charSequence = this.text;
        return (charSequence == null || charSequence.length() == 0) ? 0 : 1;
    }

    @Override // app.recycler.AdapterItem
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
        String str = this.text;
        TextView textView = headerViewHolder.titleView;
        if (textView != null) {
            // The text is rebuilt from HTML on each bind. getItemCount has already ruled out empty
            // text.
            textView.setText(AppUtils.htmlToSpannable(null, str));
        }
        if (textView != null) {
            UiHelper.setupTextView(textView);
        }
    }

    @Override // app.recycler.AdapterItem
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_item, parent, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflate);
        // The layout's root view is itself the TextView, so it is cast and stored on the holder,
        // whose constructor leaves titleView unset.
        headerViewHolder.titleView = (TextView) inflate;
        return headerViewHolder;
    }

    public final void setText(String text) {
        this.text = text;
        // Notifies a full change, because the row count switches between 0 and 1 along with the
        // text.
        notifyDataSetChanged();
    }

    /**
     * Shows the message as the single row, or no row for null.
     */
    public final void setMessage(String message) {
        setText(message);
    }
}
