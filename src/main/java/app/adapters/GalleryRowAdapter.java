/*
 * Turns a list of GalleryRow entries into list items: header rows become an inflated text view,
 * and other rows become a horizontal LinearLayout of equally weighted partner logos. Cell heights
 * and padding are read once from dimension resources in the constructor. Each row then picks its
 * height from its column count and height mode. Each logo carries its Partner as a tag and shares
 * the one ClickDispatcher passed in as its click listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.models.GalleryRow;
import entity.Partner;
import app.ui.click.ClickDispatcher;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ImageLoader;

public final class GalleryRowAdapter extends BaseAdapter {
    public final View.OnClickListener clickListener;
    public final Context context;
    public final int baseHeight;
    public final int twoColumnHeight;
    public final int defaultHeight;
    public final int cellPadding;
    /**
     * Null until assigned; getCount then reports zero, while getItem and getView need it set.
     */
    public ArrayList rows = null;

    public GalleryRowAdapter(Context context, ClickDispatcher clickDispatcher) {
        this.context = context;
        this.clickListener = clickDispatcher;
        this.baseHeight = context.getResources().getDimensionPixelSize(2131166064);
        this.twoColumnHeight = context.getResources().getDimensionPixelSize(2131166065);
        this.defaultHeight = context.getResources().getDimensionPixelSize(2131166066);
        this.cellPadding = context.getResources().getDimensionPixelSize(2131165808);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList = this.rows;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        ArrayList arrayList = this.rows;
        return (GalleryRow) arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ArrayList arrayList = this.rows;
        GalleryRow galleryRow = (GalleryRow) arrayList.get(i);
        Context context = viewGroup.getContext();
        LayoutInflater from = LayoutInflater.from(context);
        if (galleryRow.isHeader) {
            TextView headerView = (TextView) from.inflate(2131558612, viewGroup, false);
            headerView.setText(galleryRow.headerText);
            return headerView;
        }
        // Non-header rows always get a new layout, and the recycled view argument is not reused.
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(0);
        int i2 = galleryRow.columns;
        // The weight sum equals the column count and each logo has weight 1, so a three-column row
        // with only two partners leaves a third of the width empty.
        linearLayout.setWeightSum(i2);
        linearLayout.setGravity(1);
        // Two columns use twoColumnHeight, one column uses baseHeight plus a mode bonus, and any
        // other count keeps defaultHeight.
        int i3 = this.defaultHeight;
        if (i2 != 1) {
            if (i2 == 2) {
                i3 = this.twoColumnHeight;
            }
        } else {
            // A single image gets extra height in dp depending on the row's height mode.
            Context context2 = this.context;
            int i4 = galleryRow.heightMode;
            // Mode 2 adds 50 dp and mode 3 adds 100 dp, scaled by display density; at density 2.0,
            // mode 3 gives baseHeight + 200 px, and any other mode adds nothing.
            int i5 = i4 != 2 ? i4 != 3 ? 0 : (int) (context2.getResources().getDisplayMetrics().density * 100.0f) : (int) (context2.getResources().getDisplayMetrics().density * 50.0f);
            i3 = this.baseHeight + i5;
        }
        int i6 = 0;
        while (true) {
            Partner[] partnerArr = galleryRow.partners;
            if (i6 >= partnerArr.length) {
                return linearLayout;
            }
            Partner partner = partnerArr[i6];
            // Null slots are skipped, so their share of the weight sum stays blank.
            if (partner != null) {
                ImageView imageView = (ImageView) from.inflate(2131558613, viewGroup, false);
                // Width 0 with weight 1 lets the row split its width by weight, and gravity 17
                // centres the logo in its cell.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, i3, 1.0f);
                layoutParams.gravity = 17;
                imageView.setLayoutParams(layoutParams);
                int i7 = this.cellPadding;
                imageView.setPadding(i7, i7, i7, i7);
                imageView.setTag(R.id.clicked_img, partner);
                // ClickDispatcher reads the partner of a tapped logo under this id.
                imageView.setTag(2131361999, partner);
                imageView.setOnClickListener(this.clickListener);
                ImageLoader imageLoader = ImageLoader.instance;
                String str = partner.imageUrl;
                // The shared ImageLoader gets the partner's image URL and a drawable resource id.
                imageLoader.load(imageView, str, 2131231282);
                linearLayout.addView(imageView);
            }
            i6++;
        }
    }
}
