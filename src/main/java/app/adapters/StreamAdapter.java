/*
 * Binds Stream entries into stream_item rows: title, trimmed HTML description, password note, join
 * buttons, image and a time range from start to end. Most texts and visibilities are set on every
 * bind, so a recycled StreamViewHolder does not keep an earlier stream's state. A stream whose end
 * time has passed gets a disabled, greyed join button. The list starts empty and is owned by this
 * adapter, and the click handler is passed through to each holder.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function1;
import app.handlers.ActionHandler;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.model.Stream;
import tasks.BannerRunnable;
import kotlin.text.StringsKt;
import theme.ThemeColors;
import app.serial.AppUtils;
import android.view.ViewGroup;

public final class StreamAdapter extends RecyclerView.Adapter {
    public final Function1 onItemClick;
    /**
     * Created empty and, being final, never replaced, so callers change its contents and then
     * notify the adapter.
     */
    public final ArrayList streams;

    public StreamAdapter(ActionHandler actionHandler) {
        this.onItemClick = actionHandler;
        this.streams = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return streams.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StreamViewHolder viewHolder = (StreamViewHolder) holder;
        // getOrNull gives null for a position outside the list instead of throwing, and each later
        // read below guards against that null.
        Stream stream = (Stream) CollectionsKt.getOrNull(streams, position);
        TextView textView = viewHolder.titleView;
        if (textView != null) {
            String title = null;
            if (stream != null) {
                title = stream.streamName;
            }

            textView.setText(title);
        }
        String description = stream != null ? stream.streamDescription : null;
        viewHolder.dateView.setText(AppUtils.htmlToSpannable(null, description != null ? StringsKt.trim(description).toString() : null));
        viewHolder.dateView.setVisibility(View.VISIBLE);
        viewHolder.dateView.setMaxLines(2);
        Context context = viewHolder.itemView.getContext();
        if (context != null) {
            viewHolder.secondaryButton.setText(context.getString(R.string.streams_embed_code_button));
            MaterialButton materialButton = viewHolder.secondaryButton;
            materialButton.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_code));

             // The password line is filled only for a stream with a non-empty password. Otherwise
             // its text is cleared, so the check below hides it.
             if (AppUtils.isNotNullOrEmpty(stream != null ? stream.streamPassword : null)) {
                viewHolder.descriptionView.setText(context.getString(R.string.msg_stream_password,stream != null ? stream.streamPassword : null));
            } else {
                viewHolder.descriptionView.setText(null);
            }
        }
        // These checks run after the texts are set, so an empty description or a missing password
        // hides its view. When the context is null, the password view keeps its old text.
        CharSequence text = viewHolder.dateView.getText();
        if (text == null || text.length() == 0) {
            viewHolder.dateView.setVisibility(View.GONE);
        }
        TextView textView2 = viewHolder.descriptionView;
        CharSequence text2 = textView2.getText();
        if (text2 == null || text2.length() == 0) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
        }
        Integer streamType = stream != null ? stream.streamType :  null;
        // Types 0 and 2 get the embed label and hide the venue, and type 1 gets the join-link
        // label and shows the venue. Any other value, null included, leaves both as they were.
        if ((streamType == null || streamType.intValue() != 0) && (streamType == null || streamType.intValue() != 2)) {
            if (streamType != null && streamType.intValue() == 1) {
                TextView textView3 = viewHolder.primaryButton;
                Context context2 = viewHolder.itemView.getContext();
                textView3.setText(context2 != null ? context2.getString(R.string.streams_join_url_button) : null);
                viewHolder.venueView.setVisibility(View.VISIBLE);
            }
        } else {
            TextView textView3 = viewHolder.primaryButton;
            Context context2 = viewHolder.itemView.getContext();
            textView3.setText(context2 != null ? context2.getString(R.string.streams_join_embed_button) : null);
            viewHolder.venueView.setVisibility(View.GONE);
        }
        String str = stream != null ? stream.photo : null;
        if (AppUtils.isNotNullOrEmpty(str)) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
             // The photo is loaded only when there is one; otherwise the image is hidden and
             // cleared, so a recycled row shows no stale picture.
             ImageLoader.loadWithOptions(viewHolder.imageView, stream != null ? stream.photo :null,R.drawable.placeholder_error,false, 0,  60);
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.imageView.setImageDrawable(null);
        }
        // Start and end are passed to formatTimestampOptionalZone as int values. The end is
        // appended after " - " only when it is present and nonzero, so an end of 0 shows just the
        // start.
        if ((stream != null ? stream.streamStart : null) != null) {
            TextView textView3 = viewHolder.timeView;
            textView3.setText(DateFormatter.formatTimestampOptionalZone(null, stream.streamStart.intValue(), DateFormatter.dateTimeFormat,false));
        } else {
            viewHolder.timeView.setText(null);
        }
        if ((stream != null ? stream.streamEnd : null) != null) {
            Integer num = stream.streamEnd;
            if (num == null || num.intValue() != 0) {
                viewHolder.timeView.append(" - ");
                TextView textView4 =viewHolder.timeView;
                textView4.append(DateFormatter.formatTimestampOptionalZone(null, stream.streamEnd.intValue(),DateFormatter.dateTimeFormat, false));
            }
        }
        boolean z = false;
        if ((stream != null ? stream.streamEnd : null) != null) {
            Integer num = stream.streamEnd;
            // The end is compared as seconds: a streamEnd of 1000 becomes 1,000,000 ms, and the
            // stream counts as finished once the clock passes that. An end of 0 never counts as
            // finished.
            if ((num == null || num.intValue() != 0) && (stream.streamEnd.intValue() * 1000L) <= System.currentTimeMillis()) {
                z = true;
            }
        }
        // A finished stream's join button is disabled, half transparent and shown in
        // streamDisabledColor. Otherwise it is enabled, opaque and shown in the accent color, so
        // both states are reset when a row is reused.
        if (z) {
            viewHolder.primaryButton.setEnabled(false);
            viewHolder.primaryButton.setAlpha(0.5f);
            Context context3 = viewHolder.primaryButton.getContext();
            int resolveColor = ContextCompat.getColor(context3, R.color.streamDisabledColor);
            viewHolder.primaryButton.setIconTint(ColorStateList.valueOf(resolveColor));
            viewHolder.primaryButton.setStrokeColor(ColorStateList.valueOf(resolveColor));
            viewHolder.primaryButton.setTextColor(resolveColor);
        } else {
            viewHolder.primaryButton.setEnabled(true);
            viewHolder.primaryButton.setAlpha(1.0f);
            viewHolder.primaryButton.setIconTint(ColorStateList.valueOf(ThemeColors.getAccentColor()));
            viewHolder.primaryButton.setStrokeColor(ColorStateList.valueOf(ThemeColors.getAccentColor()));
            viewHolder.primaryButton.setTextColor(ThemeColors.getAccentColor());
        }
        // Posted to the view's queue, so BannerRunnable runs after this bind returns rather than
        // inside it.
        viewHolder.dateView.post(new BannerRunnable(8, viewHolder));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.stream_item, recyclerView, false);
        return new StreamViewHolder(this, view, this.onItemClick);
    }
}
