/*
 * Feeds a list view with either products or product groups, and useGroups chooses both the list
 * that is counted and the row layout. getView inflates a row only when no recycled view is passed.
 * It caches the child views in a TalkViewHolder kept in the view tag, then fills the row. Group
 * rows get a name and an image. Product rows get a status icon and a title built from price,
 * discount, stock or points. A recycled view holds only the holder fields of the layout it was
 * inflated with, so useGroups must not change while such views exist.
 */
package app.adapters

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.serial.AppUtils
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.manager.product.ProductOption
import pl.elnobex.mkonferencja.manager.product.ProductRecord

class ProductAdapter(context: Context) : ThemedBaseAdapter(context) {
    /** For the host activity of the list screen, attached while its view is set up. */
    constructor(activity: FragmentActivity?) : this(activity as Context)

    /**
     * Both lists may be null, in which case getCount reports 0 through sizeOrZero.
     */
    var products: ArrayList<ProductRecord>? = null
    var groups: ArrayList<ProductOption>? = null
    var useGroups: Boolean = false

    /**
     * Counts only the list selected by useGroups; for example, 3 groups and 10 products give 3
     * rows when useGroups is true.
     */
    override fun getCount(): Int =
        if (useGroups) {
            AppUtils.sizeOrZero(groups)
        } else {
            AppUtils.sizeOrZero(products)
        }

    override fun getItem(position: Int): Any? = products!![position]

    override fun getItemId(position: Int): Long = 0L

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val holder: TalkViewHolder
        val view: View
        // A row is inflated only when no recycled view is passed, and the holder saves the
        // findViewById calls on later binds.
        if (convertView == null) {
            holder = TalkViewHolder()
            view =
                LayoutInflater.from(parent.context).inflate(
                    if (useGroups) R.layout.list_item_product_group else R.layout.list_item_product,
                    parent,
                    false,
                )
            // Group rows need only the name and background image. Product rows also bind the
            // title, row, favourite and live icons, and the favourite icon is tinted with the
            // accent colour once here.
            if (useGroups) {
                holder.speaker = view.findViewById(R.id.group_name)
                holder.photo = view.findViewById(R.id.item_background_image)
            } else {
                holder.title = view.findViewById(R.id.talk_title)
                holder.speaker = view.findViewById(R.id.talk_speakers)
                holder.photo = view.findViewById(R.id.talk_photo)
                val findViewById = view.findViewById<TextView>(R.id.stream_url)
                holder.row = view.findViewById(R.id.talk_row)
                holder.favoriteIcon = view.findViewById(R.id.talk_favorite)
                holder.liveIcon = view.findViewById(R.id.live_link)
                holder.favoriteIcon?.setColorFilter(settings.colorAccent)
            }
            view.tag = holder
        } else {
            view = convertView
            // The recycled view's tag is the holder created in the branch above.
            holder = view.tag as TalkViewHolder
        }
        val context = view.context
        if (useGroups.not()) {
            // An empty or null product list yields null, and the row is returned unchanged.
            val productRecord: ProductRecord? = if (AppUtils.sizeOrZero(products) > 0) products?.get(position) else null
            if (productRecord == null) {
                return view
            }
            // Each bind hides the row and the favourite icon and clears the live icon, so the
            // branches below only show again what applies.
            holder.row!!.visibility = View.GONE
            holder.speaker!!.text = productRecord.getTitle()
            holder.favoriteIcon!!.visibility = View.GONE
            holder.photo?.let { imageView ->
                ImageLoader.loadWithOptions(imageView, productRecord.code, 0, false, 0, 62)
            }
            holder.liveIcon!!.setImageDrawable(null)
            // Active products show the live icon. The favourite icon appears only when unitId is 1
            // and bonus equals discount exactly.
            if (productRecord.active) {
                holder.liveIcon!!.setImageResource(R.drawable.ic_live)
                if (productRecord.unitId == 1 && productRecord.bonus == productRecord.discount) {
                    holder.favoriteIcon!!.visibility = View.VISIBLE
                }
                // current time in seconds
                val j: Int = (System.currentTimeMillis() / 1000).toInt()
                // Products that are not promoted, and whose position is below 1 or not earlier
                // than the current seconds, get the accent tint and a price or discount line. For
                // example, position 0 always takes this branch. All other active products get the
                // error tint and the slots line.
                if (!productRecord.promoted && (1 > productRecord.position || productRecord.position >= j)) {
                    holder.liveIcon!!.setColorFilter(settings.colorAccent)
                    // A discount of exactly 0.0 selects the price label, and any other value
                    // selects the discount label. Inside both labels a positive discount is shown
                    // in place of netPrice.
                    if (productRecord.discount == 0.0) {
                        // The template opens and closes with a newline. trimIndent drops those
                        // blank lines and the shared indent, which leaves two lines: the heading,
                        // then the formatted amount with nameLocal.
                        holder.title!!.text = "\n                            ${context.getString(R.string.product_product)}\n                            ${context.getString(
                            R.string.product_price_label,
                            if (productRecord.discount > 0.0) {
                                productRecord.discount
                            } else {
                                productRecord.netPrice
                            },
                            productRecord.nameLocal
                        )}\n                            ".trimIndent()
                    } else {
                        holder.title!!.text = "\n                            ${context.getString(R.string.product_product)}\n                            ${context.getString(
                            R.string.product_discount_label,
                            if (productRecord.discount > 0.0) {
                                productRecord.discount
                            } else {
                                productRecord.netPrice
                            },
                            productRecord.nameLocal
                        )}\n                            ".trimIndent()
                    }
                } else {
                    holder.liveIcon!!.setColorFilter(ContextCompat.getColor(context, R.color.error))
                    holder.title!!.text = "\n                        ${context.getString(R.string.product_slots)}\n                        ${context.getString(
                        R.string.price_format,
                        if (productRecord.discount > 0.0) {
                            productRecord.discount
                        } else {
                            productRecord.netPrice
                        },
                        productRecord.nameLocal
                    )}\n                        ".trimIndent()
                }
            } else {
                // For inactive products, vatRate 1 shows the product_ticket text with the
                // favourite icon. Other values show stock followed by points or a price.
                if (productRecord.vatRate == 1) {
                    holder.title!!.text = context.getString(R.string.product_ticket)
                    holder.favoriteIcon!!.visibility = View.VISIBLE
                } else {
                    // Remaining stock is the limit minus sortOrder: a limit of 50 with sortOrder
                    // 20 shows "30/50". A zero limit or nothing remaining switches the text to
                    // sold out. A limit of -1 then overrides both with unlimited, so -1 never ends
                    // as sold out.
                    val sold: Int = productRecord.totalAmountLimit()
                    holder.title!!.text = "${context.getString(R.string.product_available)} ${sold - productRecord.sortOrder}/$sold"
                    if (sold == 0 || sold - productRecord.sortOrder <= 0) {
                        holder.title!!.text = context.getString(R.string.product_sold_out)
                    }
                    if (sold == -1) {
                        holder.title!!.text = context.getString(R.string.product_unlimited)
                    }
                    // The newline and the points or price text are appended to whichever stock
                    // text was set last.
                    holder.title!!.append("\n")
                    if (settings.productFromGamification) {
                        // Points use weight truncated to Int, so 12.9 shows as 12.
                        holder.title!!.append(context.getString(R.string.product_gamification, productRecord.weight.toInt()))
                        holder.title!!.append(" ${context.getString(R.string.product_points)}")
                    } else {
                        val string =
                            context.getString(
                                R.string.price_format,
                                productRecord.weight,
                                productRecord.nameLocal,
                            )
                        // Zero decimals are removed for both separators, so "25.00" and "25,00"
                        // both become "25". Every occurrence is removed, not only a trailing one.
                        holder.title!!.append(string.replace(".00", "").replace(",00", ""))
                    }
                }
            }
        } else {
            val productOption: ProductOption = groups!![position]
            holder.speaker!!.text = productOption.getTitle()
            // Without an image URL, the group photo is centred and tinted with the error colour;
            // with one, it is cropped and the filter cleared. Both branches set both properties
            // because a recycled row may carry either state.
            if (TextUtils.isEmpty(productOption.getImageUrl())) {
                holder.photo!!.scaleType = ImageView.ScaleType.CENTER
                holder.photo!!.setColorFilter(ContextCompat.getColor(context, R.color.error))
            } else {
                holder.photo!!.scaleType = ImageView.ScaleType.CENTER_CROP
                holder.photo!!.clearColorFilter()
            }
            holder.photo?.let { imageView ->
                ImageLoader.loadWithOptions(imageView, productOption.getImageUrl(), R.drawable.ic_product_placeholder, false, 0, 60)
            }
        }
        return view
    }
}
