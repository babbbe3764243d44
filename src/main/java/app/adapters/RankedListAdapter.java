/*
 * Lists Contact2 entries as cards with a title, a subtitle, an image, an optional location line
 * and, in ranked mode, a points badge. Rows appear in the order given. In ranked mode, setItems
 * also makes a sorted copy with a ComparatorHolder, and that copy decides which contacts get the
 * first, second and third badge colours. Colours come from AppConfig via getSettings. When
 * UserService reports a login, the stored user's selectedId marks one card with a highlighted
 * background. Cards are recycled through a CardViewHolder kept in each card's tag.
 */
package app.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Collections;

import app.sorting.ComparatorHolder;
import model.Contact2;
import model.CurrentUser;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ImageLoader;

public final class RankedListAdapter extends ThemedBaseAdapter {
    public static final int ZERO = 0;
    public ArrayList items;
    public final LayoutInflater inflater;
    /**
     * When true, getView shows points and place colours, reading sortedItems for the places.
     */
    public boolean ranked;
    /**
     * Stays 0 when no user is loaded; the card whose contact id equals it gets the highlight.
     */
    public int selectedId;
    /**
     * Sorted copy of items, rebuilt only when setItems runs in ranked mode.
     */
    public ArrayList sortedItems;

    public RankedListAdapter(Context context, boolean sortItems, ArrayList list) {
        super(context);
        this.ranked = sortItems;
        Object systemService = context.getSystemService("layout_inflater");
        this.inflater = (LayoutInflater) systemService;
        setItems(list, sortItems);
        new Handler(Looper.getMainLooper());
        context.getApplicationContext();
        // Reads the stored user only after a reported login; otherwise selectedId keeps its
        // default.
        if (UserService.isLoggedIn()) {
            CurrentUser user = UserService.loadUser();
            if (user != null) {
                this.selectedId = user.selectedId;
            }
        }
    }

    public final void setItems(ArrayList items, boolean ranked) {
        this.ranked = ranked;
        ArrayList items2 = items;
        this.items = items2;
        if (ranked) {
            // Only the copy is sorted, so rows keep the caller's order while the places come from
            // the copy.
            ArrayList arrayList = new ArrayList(items2);
            this.sortedItems = arrayList;
            Collections.sort(arrayList, new ComparatorHolder(26));
        }
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        ArrayList items = this.items;
        return (Contact2) items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        CardViewHolder cardViewHolder;
        View inflate;
        // A new card is inflated, its views are cached in a CardViewHolder, and it gets accent
        // colours plus the location icon and label once; recycled cards take the holder from the
        // tag.
        if (view == null) {
            cardViewHolder = new CardViewHolder();
            inflate = this.inflater.inflate(2131558610, viewGroup, false);
            cardViewHolder.root = inflate;
            cardViewHolder.title = (TextView) inflate.findViewById(R.id.title);
            cardViewHolder.subtitle = (TextView) inflate.findViewById(R.id.subtitle);
            cardViewHolder.date = (TextView) inflate.findViewById(R.id.date);
            cardViewHolder.location = (TextView) inflate.findViewById(R.id.location);
            cardViewHolder.badge = (ImageView) inflate.findViewById(R.id.badge);
            cardViewHolder.image = (ShapeableImageView) inflate.findViewById(R.id.primaryIcon);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.extraIcon);
            ImageView imageView2 = cardViewHolder.badge;
            AppConfig settings = getSettings();
            imageView2.setColorFilter(settings.colorAccent);
            TextView textView = cardViewHolder.date;
            AppConfig settings2 = getSettings();
            textView.setTextColor(settings2.colorAccent);
            TextView textView2 = cardViewHolder.location;
            textView2.setCompoundDrawablesWithIntrinsicBounds(2131230862, 0, 0, 0);
            TextView textView3 = cardViewHolder.location;
            textView3.setText(inflate.getContext().getString(2131952105));
            inflate.setTag(cardViewHolder);
        } else {
            cardViewHolder = (CardViewHolder) view.getTag();
            inflate = view;
        }
        ArrayList items = this.items;
        Contact2 contact = (Contact2) items.get(i);
        TextView textView4 = cardViewHolder.subtitle;
        textView4.setText(contact.getSubtitle());
        TextView textView5 = cardViewHolder.title;
        textView5.setText(contact.getTitle());
        // Badge and date are reset to visible with the accent colour on every bind, because a
        // recycled card may still carry a place colour or a hidden state from another contact.
        ImageView imageView3 = cardViewHolder.badge;
        imageView3.setVisibility(0);
        TextView textView6 = cardViewHolder.date;
        textView6.setVisibility(0);
        ImageView imageView4 = cardViewHolder.badge;
        AppConfig settings3 = getSettings();
        imageView4.setColorFilter(settings3.colorAccent);
        TextView textView7 = cardViewHolder.date;
        AppConfig settings4 = getSettings();
        textView7.setTextColor(settings4.colorAccent);
        if (this.ranked) {
            ImageView imageView5 = cardViewHolder.badge;
            imageView5.setVisibility(0);
            TextView textView8 = cardViewHolder.date;
            textView8.setVisibility(0);
            TextView textView9 = cardViewHolder.date;
            textView9.setText(String.valueOf(contact.points));
        } else {
            ImageView imageView6 = cardViewHolder.badge;
            imageView6.setVisibility(8);
            TextView textView10 = cardViewHolder.date;
            textView10.setVisibility(8);
        }
        if (this.ranked) {
            // The first three entries of the sorted list get their own colours.
            if (contact.points > 0) {
                ArrayList arrayList = this.sortedItems;
                // Index 0 is checked first, then 1, then 2, each guarded by the list size; the
                // colours are defaultTextColor, defaultBackgroundColor and defaultAccentColor, and
                // a fourth-placed contact keeps the accent.
                if (arrayList.size() <= 0 || contact.id != ((Contact2) this.sortedItems.get(0)).id) {
                    ArrayList arrayList2 = this.sortedItems;
                    if (arrayList2.size() <= 1 || contact.id != ((Contact2) this.sortedItems.get(1)).id) {
                        ArrayList arrayList3 = this.sortedItems;
                        if (arrayList3.size() > 2) {
                            ArrayList arrayList4 = this.sortedItems;
                            if (contact.id == ((Contact2) arrayList4.get(2)).id) {
                                ImageView imageView7 = cardViewHolder.badge;
                                AppConfig settings5 = getSettings();
                                imageView7.setColorFilter(settings5.defaultAccentColor);
                                TextView textView11 = cardViewHolder.date;
                                AppConfig settings6 = getSettings();
                                textView11.setTextColor(settings6.defaultAccentColor);
                            }
                        }
                    } else {
                        ImageView imageView8 = cardViewHolder.badge;
                        AppConfig settings7 = getSettings();
                        imageView8.setColorFilter(settings7.defaultBackgroundColor);
                        TextView textView12 = cardViewHolder.date;
                        AppConfig settings8 = getSettings();
                        textView12.setTextColor(settings8.defaultBackgroundColor);
                    }
                } else {
                    ImageView imageView9 = cardViewHolder.badge;
                    AppConfig settings9 = getSettings();
                    imageView9.setColorFilter(settings9.defaultTextColor);
                    TextView textView13 = cardViewHolder.date;
                    AppConfig settings10 = getSettings();
                    textView13.setTextColor(settings10.defaultTextColor);
                }
            }
        } else {
            ImageView imageView10 = cardViewHolder.badge;
            imageView10.setVisibility(8);
            TextView textView14 = cardViewHolder.date;
            textView14.setVisibility(8);
        }
        // The location line, whose icon and text were set at inflation, shows only when
        // locationCount is positive.
        if (contact.locationCount > 0) {
            TextView textView15 = cardViewHolder.location;
            textView15.setVisibility(0);
        } else {
            TextView textView16 = cardViewHolder.location;
            textView16.setVisibility(8);
        }
        // The selected card gets a colour resource as background, and all others clear it so a
        // recycled card drops the highlight.
        if (contact.id == this.selectedId) {
            View view2 = cardViewHolder.root;
            view2.setBackgroundColor(inflate.getResources().getColor(2131100502));
        } else {
            View view3 = cardViewHolder.root;
            view3.setBackground(null);
        }
        // The contact image goes to the ShapeableImageView through the shared ImageLoader with a
        // drawable resource id.
        ImageLoader imageLoader = ImageLoader.instance;
        ImageView imageView11 = cardViewHolder.image;
        imageLoader.load(imageView11, contact.imageUrl, 2131231159);
        return inflate;
    }
}
