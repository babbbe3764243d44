/*
 * Adapter that lists downloadable Material files. Each row shows the name, the size text and a
 * type icon chosen from the file extension. A secondary button is hidden once the file is already
 * stored locally, and a primary button is shown only for mp3 URLs. The list may be null, so
 * getItemCount uses sizeOrZero and getMaterial returns null for a missing list or a bad position.
 * Binding therefore null-checks every field it reads. The click callbacks are stored as fields for
 * ItemViewHolder, which receives this adapter when onCreateViewHolder builds it.
 */
package app.adapters;

import app.model.FileStore;
import app.screens.MaterialHandler;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.serial.AppUtils;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.model.Material;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MaterialAdapter extends RecyclerView.Adapter {
    /**
     * Set only when the app's credentials carry an event id at construction; otherwise it stays
     * null.
     */
    public AppConfig manager;
    public final Function1 onDownloadClick;
    public final Function1 onShareClick;
    public List<Material> items;
    public final Function1 listener;
    /**
     * The open-material listener, under the name the row click listener reads.
     */
    public final Function1 onItemClick;

    /**
     * The material screen's form: each button's listener is MaterialItemListener's handler.
     */
    public MaterialAdapter(ArrayList<Material> arrayList, app.screens.MaterialItemListener listener, app.screens.MaterialItemListener materialHandler, app.screens.MaterialItemListener materialHandler2) {
        // Unwraps the handler from each MaterialItemListener and delegates to the MaterialHandler
        // constructor, in the same order: open, download, share.
        this(arrayList, listener.handler, materialHandler.handler, materialHandler2.handler);
    }

    public MaterialAdapter(ArrayList<Material> arrayList, MaterialHandler listener, MaterialHandler materialHandler, MaterialHandler materialHandler2) {
        this.items = arrayList;
        this.listener = listener;
        // listener and onItemClick hold the same handler.
        this.onItemClick = listener;
        this.onDownloadClick = materialHandler;
        this.onShareClick = materialHandler2;
        MKApp mKApp = MKApp.instance;
        // Settings are fetched only when an event id is known.
        if ((String) mKApp.getCredentials().eventId != null) {
            MKApp mKApp2 = MKApp.instance;
            this.manager = mKApp2.getSettings();
        }
        new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault());
    }

    @Override
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.items);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        Material message = getMaterial(position);
        // Reset to visible first because holders are recycled. Without this, a row reused from a
        // downloaded file would keep the button hidden.
        View view = vh.secondaryButton;
        if (view != null) {
            view.setVisibility(0);
        }
        View view2 = vh.itemView;
        // hide the download action when the file is already stored locally
        if (FileStore.isDownloaded(view2 != null ? view2.getContext() : null, message != null ? message.fileName : null) && view != null) {
            view.setVisibility(8);
        }
        // Hidden by default; only the mp3 check at the end shows it again.
        View view3 = vh.primaryButton;
        if (view3 != null) {
            view3.setVisibility(8);
        }
        TextView textView = vh.titleView;
        if (textView != null) {
            textView.setText(message != null ? message.name : null);
        }
        TextView textView2 = vh.timeView;
        if (textView2 != null) {
            String size;
            // Falls back to an empty string so a recycled row does not keep the previous row's
            // size text.
            if (message == null || (size = message.size) == null) {
                size = "";
            }
            textView2.setText(size);
        }
        ImageView imageView = vh.countView;
        if (imageView != null) {
            // The generic icon is set first, and each check below may override it. The checks are
            // separate ifs, so the last one that matches wins. Example: url "a.pdf" with fileName
            // "a.docx" first gets the PDF icon, then the document icon. Matching uses contains
            // with ignoreCase false, so it is case-sensitive ("A.PDF" does not match) and can hit
            // anywhere in the string ("x.pdf.zip" matches).
            imageView.setImageResource(2131231037);
        }
        // pick the icon by the extension of the url or the file name
        if ((message != null && message.url != null && StringsKt.contains(message.url, ".pdf", false))
                || (message != null && message.fileName != null && StringsKt.contains(message.fileName, ".pdf", false))) {
            if (imageView != null) {
                imageView.setImageResource(2131231040);
            }
        }
        if ((message != null && message.url != null && StringsKt.contains(message.url, ".doc", false))
                || (message != null && message.url != null && StringsKt.contains(message.url, ".docx", false))
                || (message != null && message.fileName != null
                        && (StringsKt.contains(message.fileName, ".doc", false) || StringsKt.contains(message.fileName, ".docx", false)))) {
            if (imageView != null) {
                imageView.setImageResource(2131231038);
            }
        }
        if ((message != null && message.url != null && StringsKt.contains(message.url, ".ppt", false))
                || (message != null && message.url != null && StringsKt.contains(message.url, ".pptx", false))
                || (message != null && message.url != null && StringsKt.contains(message.url, ".pps", false))
                || (message != null && message.url != null && StringsKt.contains(message.url, ".ppsx", false))
                || (message != null && message.fileName != null
                        && (StringsKt.contains(message.fileName, ".ppt", false) || StringsKt.contains(message.fileName, ".pptx", false)
                                || StringsKt.contains(message.fileName, ".pps", false) || StringsKt.contains(message.fileName, ".ppsx", false)))) {
            if (imageView != null) {
                imageView.setImageResource(2131231041);
            }
        }
        if ((message != null && message.url != null && StringsKt.contains(message.url, ".xls", false))
                || (message != null && message.url != null && StringsKt.contains(message.url, ".xlsx", false))
                || (message != null && message.fileName != null
                        && (StringsKt.contains(message.fileName, ".xls", false) || StringsKt.contains(message.fileName, ".xlsx", false)))) {
            if (imageView != null) {
                imageView.setImageResource(2131231042);
            }
        }
        // The mp3 case looks only at the URL, not the file name. It is also the only case that
        // reveals the primary button.
        if (message != null) {
            String url = message.url;
            if (url != null && StringsKt.contains(url, ".mp3", false)) {
                if (imageView != null) {
                    imageView.setImageResource(2131231039);
                }
                if (view3 != null) {
                    view3.setVisibility(0);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558604, parent, false);
        return new ItemViewHolder(this, view);
    }

    /**
     * Returns null when the list is null or the position is out of range, instead of throwing.
     */
    public final Material getMaterial(int position) {
        List<Material> list = this.items;
        if (list != null) {
            return (Material) CollectionsKt.getOrNull(list, position);
        }
        return null;
    }
}
