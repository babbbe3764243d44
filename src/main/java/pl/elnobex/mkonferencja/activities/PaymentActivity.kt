/*
 * Builds a payment screen that lists prices for a ticket and an optional accompanying person, both
 * read from JSON passed in the intent. When the intent allows it, the screen also lists agenda
 * workshops from the app database, grouped by day. onCreate binds the layout, reads the intent
 * extras, shows a message and calls fetchAgendaUpdate with a PaymentCallback for this activity.
 * showPaymentItems fills the container from ticketData and keeps totalPrice, selectedWorkshops,
 * agendaItems and agendaViews up to date. updateTotal prices the selected workshops on top of
 * totalPrice, and disableConflictingItems dims rows that start at the same moment as an item
 * already in the user's agenda.
 */
package pl.elnobex.mkonferencja.activities

import android.graphics.Color
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings

import app.ui2.BaseActivity

import app.ui.click.ClickDispatcher

import app.handlers.MultiActionClickListener
import app.handlers.PaymentCallback

import app.model.AgendaItem

import app.network.callbacks.UserService

import java.util.Date

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.ui.SseLineParser

import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.AppConfig as Settings

import styling.ViewStyler

import theme.ThemeColors

import app.serial.AppUtils

class PaymentActivity : BaseActivity() {

    /**
     * Parsed from the "ticket" intent extra and stays null when that extra is missing or empty;
     * showPaymentItems only clears the container in that case.
     */
    var ticketData: JSONObject? = null
    /**
     * Running sum of the ticket and accompanying-person prices added by showPaymentItems;
     * updateTotal adds the workshop price on top of it.
     */
    @JvmField var totalPrice = 0
    /**
     * Number of listed workshops found in the saved myAgendaItems array. Its decimal string is the
     * key into the ticket's "workshop" price object, so 2 selected workshops read the price stored
     * under "2".
     */
    @JvmField
    var selectedWorkshops = 0
    @JvmField
    val selectedItems: SparseBooleanArray = SparseBooleanArray()
    /**
     * Loaded from the database by showPaymentItems, in the same order as the rows in agendaViews.
     * disableConflictingItems dereferences it with !!, so it must be loaded before that method
     * runs.
     */
    @JvmField
    var agendaItems: ArrayList<AgendaItem>? = null
    /**
     * One row per workshop, each tagged with its AgendaItem; disableConflictingItems casts every
     * tag back to AgendaItem.
     */
    val agendaViews = ArrayList<View>()

    /**
     * Assigned in onCreate only after all four required child views are found, so reading it
     * earlier throws.
     */
    lateinit var binding: SseLineParser
    /**
     * Read from the "canBuyWorkshops" intent extra and defaults to false; it decides whether
     * showPaymentItems builds the workshop list at all.
     */
    var canBuyWorkshops = false

    /**
     * The closing transition is applied after super.finish so that every exit from this screen
     * animates the same way.
     */
    override fun finish() {
        super.finish()
        this.overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated without a parent; the root must be a RelativeLayout because it is cast to one
        // before being passed to the binding.
        val view = this.layoutInflater.inflate(2131558452, null as ViewGroup?, false)
        // i always holds the id being checked, so the exception message names the exact view that
        // is missing.
        var i = R.id.buttonPay
        var button = ViewBindings.findChildViewById<Button>(view, i)
        if (button == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
        } else {
            i = R.id.container
            var layout = ViewBindings.findChildViewById<LinearLayout>(view, i)
            if (layout == null) {
                throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
            } else {
                i = R.id.footer
                var layout2 = ViewBindings.findChildViewById<LinearLayout>(view, i)
                if (layout2 == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
                } else {
                    i = R.id.totalText
                    var text = ViewBindings.findChildViewById<TextView>(view, i)
                    if (text == null) {
                        throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i))
                    } else {
                        var rootLayout: RelativeLayout = view as RelativeLayout
                        binding = SseLineParser(rootLayout, button, layout, layout2, text)
                        setContentView(rootLayout as View?)
                        // supportActionBar may be null, so each setting is applied only when a bar
                        // exists.
                        var actionBar = supportActionBar
                        if (actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true)
                        }

                        actionBar = supportActionBar
                        if (actionBar != null) {
                            actionBar.setHomeButtonEnabled(true)
                        }

                        (binding.totalText as TextView).setVisibility(8)
                        (binding.buttonPay as Button).setVisibility(8)
                        // The total and the pay button stay hidden until showPaymentItems makes
                        // them visible once ticket data exists.
                        val buttonPay: Button = binding.buttonPay as Button
                        val app: MKApp = MKApp.instance!!
                        val settings: Settings? = app.settings
                        // The accent colour comes from app settings; when settings is null a fixed
                        // colour resource is used instead.
                        val color: Int
                        if (settings != null) {
                            color = settings.colorAccent
                        } else {
                            val context: MKApp = MKApp.instance!!
                            color = ContextCompat.getColor(context, 2131099684)
                        }

                        ViewStyler.setBackgroundTint(buttonPay, color)
                        (binding.buttonPay as Button).setOnClickListener(ClickDispatcher(12, this))
                        // A missing extra means no workshop list is offered.
                        canBuyWorkshops = this.getIntent().getBooleanExtra("canBuyWorkshops", false)
                        val ticketExtra: String? = this.getIntent().getStringExtra("ticket")
                        // An empty or missing extra leaves ticketData null, while a non-empty
                        // string that is not a JSON object makes the JSONObject constructor throw.
                        if (AppUtils.isNotNullOrEmpty(ticketExtra)) {
                            ticketData = JSONObject(ticketExtra!!)
                        }

                        // The agenda fetch receives the user's group array, and its callback holds
                        // this activity.
                        showMessage(2131952133)
                        ConferenceSyncManager(this).fetchAgendaUpdate(UserService.getGroupsArray(), PaymentCallback(this, 1))
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An item with this id closes the screen through finish, so the closing animation plays;
        // any other item is passed to the superclass.
        return if (item.getItemId() == 16908332) {
            finish()
            return true
        } else super.onOptionsItemSelected(item)
    }

    /**
     * Name and price go through htmlToSpannable, so markup in them is rendered rather than shown
     * as text. The layout must not be null because it is dereferenced with !!.
     */
    fun addPriceRow(layout: LinearLayout?, name: String?, price: String?) {
        val row: View = View.inflate(this, 2131558627, null)
        val nameText: TextView = row.findViewById<TextView>(R.id.paymentItem)
        val priceText: TextView = row.findViewById<TextView>(R.id.paymentPrice)
        nameText.setText(AppUtils.htmlToSpannable(null, name))
        priceText.setText(AppUtils.htmlToSpannable(null, price))
        layout!!.addView(row)
    }

    /**
     * Example: with totalPrice 300, selectedWorkshops 2 and a workshop object {"2":150}, the label
     * shows 450 PLN. A missing ticket or missing "workshop" object leaves workshopPrice null,
     * which counts as 0, and optInt also gives 0 when the key for the current count is absent.
     */
    fun updateTotal() {
        val ticket: JSONObject? = ticketData
        var workshopPrice: Int? = null
        if (ticket != null) {
            val workshops: JSONObject? = ticket.optJSONObject("workshop")
            if (workshops != null) {
                workshopPrice = workshops.optInt("" + selectedWorkshops)
            }
        }

        val basePrice: Int = totalPrice
        var total: Int = workshopPrice ?: 0
        total += basePrice
        (binding.totalText as TextView).setText(this.getString(2131952484, total.toString() + " PLN"))
    }

    // Dims workshops that start at the same time as one already in the user's agenda.
    fun disableConflictingItems() {
        // Every row is first reset to full opacity and made clickable, so rows dimmed by an
        // earlier call are restored before conflicts are worked out again.
        var viewIterator = this.agendaViews.iterator()
        var view: View
        while (viewIterator.hasNext()) {
            view = viewIterator.next()
            view.setAlpha(1.0F)
            view.setClickable(true)
        }

        // Each item already in the user's agenda is compared against every row. The row that
        // belongs to the item itself is skipped by comparing the tag by identity.
        val itemIterator = agendaItems!!.iterator()
        while (itemIterator.hasNext()) {
            val item: AgendaItem = itemIterator.next()
            if (item.inMyAgenda) {
                viewIterator = agendaViews.iterator()

                while (viewIterator.hasNext()) {
                    view = viewIterator.next()
                    // A row is dimmed only when it is on the same day and starts at exactly the
                    // same millisecond. Example: with a 10:00 workshop in the agenda, another
                    // 10:00 row that day drops to half opacity and becomes unclickable, while a
                    // 10:30 row is left as it is.
                    if (view.getTag() !== item && AppUtils.isSameDayOfDates(
                            (view.getTag() as AgendaItem).startDate,
                            item.startDate
                        ) && item.startDate.getTime() == (view.getTag() as AgendaItem).startDate.getTime()
                    ) {
                        view.setAlpha(0.5F)
                        view.setClickable(false)
                    }
                }
            }
        }
    }

    companion object {

        // Fills the price summary and, when workshops can be bought, the list of selectable workshops.
        @JvmStatic
        fun showPaymentItems(activity: PaymentActivity) {
            (activity.binding.container as LinearLayout).removeAllViews()
            // Without ticket data the container is left empty, and the total and pay button stay
            // hidden.
            if (activity.ticketData != null) {
                (activity.binding.buttonPay as Button).setVisibility(0)
                // The ticket and the accompanying person are each optional. When one is present,
                // its price is added to totalPrice and a row is added, and a missing "price"
                // counts as 0 through optInt.
                val ticket: JSONObject? = activity.ticketData!!.optJSONObject("ticket")
                if (ticket != null) {
                    val price = ticket.optInt("price")
                    activity.totalPrice += price
                    val container = activity.binding.container as LinearLayout
                    activity.addPriceRow(container, ticket.optString("name"), price.toString() + " PLN")
                }
                val accompanyingPerson: JSONObject? = activity.ticketData!!.optJSONObject("accompanyingPerson")
                if (accompanyingPerson != null) {
                    val price = accompanyingPerson.optInt("price")
                    activity.totalPrice += price
                    val container = activity.binding.container as LinearLayout
                    activity.addPriceRow(container, accompanyingPerson.optString("name"), price.toString() + " PLN")
                }
                // The separator, the info text and the workshop rows are added only when the
                // intent allowed buying workshops.
                if (activity.canBuyWorkshops) {
                    val separatorContainer = activity.binding.container as LinearLayout
                    val separator: View = View.inflate(activity, 2131558741, null)
                    separatorContainer.addView(separator)

                    val infoContainer = activity.binding.container as LinearLayout
                    val info: View = View.inflate(activity, 2131558626, null)
                    (info.findViewById<View>(2131363032) as TextView)
                        .setText("Wybierz do 3 warsztat\u00f3w p\u0142atnych (cena wed\u0142ug przyznanego rodzaju biletu).\nUWAGA: warsztaty platynowych i z\u0142otych sponsor\u00f3w P1.A, P1.B, P1.C, P1.D s\u0105 bezp\u0142atne (poza formularzem), a zapis\u00f3w mo\u017cna b\u0119dzie dokonywa\u0107 bezpo\u015brednio u sponsor\u00f3w.")
                    infoContainer.addView(info)

                    val workshopsContainer = activity.binding.container as LinearLayout
                    val views = activity.agendaViews
                    // Cleared so that agendaViews holds only the rows built in this pass.
                    views.clear()
                    val app: MKApp = MKApp.instance!!
                    val items = app.database.getAgendaItems()
                    // The list from the database is cast to ArrayList, so it must actually be one
                    // or the cast throws.
                    activity.agendaItems = items as ArrayList<AgendaItem>
                    val size = items.size
                    // Tracks the previous item's start date. A header is added whenever the day
                    // differs from the item just before it, so headers group by day only as far as
                    // the database order keeps each day's items together.
                    var previousDate: Date? = null
                    for (i in 0 until size) {
                        val item: AgendaItem = activity.agendaItems!![i]
                        val itemLayout = LinearLayout(activity)
                        // Each workshop gets its own vertical wrapper that holds an optional day
                        // header above its row.
                        itemLayout.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
                        itemLayout.setOrientation(1)
                        // A day header is added before the first workshop of each day.
                        if (previousDate == null || !AppUtils.isSameDay(previousDate.getTime(), item.startDate.getTime())) {
                            val header = View.inflate(activity, 2131558731, null) as TextView
                            header.setText(
                                DateFormatter.format(
                                    activity.getLanguage(),
                                    (item.startDate.getTime() / 1000).toInt(),
                                    DateFormatter.DAY_FORMAT,
                                    false
                                )
                            )
                            itemLayout.addView(header)
                        }
                        previousDate = item.startDate

                        // The row is tagged with its item and kept in agendaViews so that
                        // disableConflictingItems can find its start date.
                        val row = View.inflate(activity, 2131558584, null)
                        views.add(row)
                        row.setTag(item)
                        val checkBox: CheckBox = row.findViewById<CheckBox>(2131362054)
                        // The check box and agenda button ignore clicks themselves; clicks are
                        // handled by the listener set on the whole row.
                        checkBox.setClickable(false)
                        val timeText: TextView = row.findViewById<TextView>(2131362927)
                        val durationText: TextView = row.findViewById<TextView>(2131362923)
                        durationText.setBackgroundColor(ThemeColors.getMainColor())
                        val titleText: TextView = row.findViewById<TextView>(2131362928)
                        val roomText: TextView = row.findViewById<TextView>(2131363123)
                        val placesText: TextView = row.findViewById<TextView>(2131363044)
                        row.findViewById<TextView>(2131363124).setVisibility(8)
                        val agendaButton: ImageButton = row.findViewById<ImageButton>(2131362364)
                        agendaButton.setColorFilter(ThemeColors.getMainColor())
                        agendaButton.setClickable(false)
                        // The '#' is stripped before the emptiness check, so a colour consisting
                        // only of "#" counts as empty.
                        if (AppUtils.isNotNullOrEmpty(item.color.replace("#", ""))) {
                            // A malformed colour, or one without its '#', keeps the default background.
                            try {
                                durationText.setBackgroundColor(Color.parseColor(item.color))
                            } catch (e: IllegalArgumentException) {
                            }
                        }
                        titleText.setText(item.title)
                        timeText.setText(
                            DateFormatter.format(
                                activity.getLanguage(),
                                (item.startDate.getTime() / 1000).toInt(),
                                DateFormatter.TIME_FORMAT,
                                false
                            )
                        )
                        val endDate: Date? = item.endDate
                        if (endDate != null) {
                            // Whole minutes by integer division: a 10:00 to 11:30 item gives
                            // 5,400,000 ms, which is 90 minutes. Anything shorter than a minute
                            // gives 0, and the label is then hidden.
                            val minutes = ((endDate.getTime() - item.startDate.getTime()) / 1000 / 60).toInt()
                            durationText.setText(String.format("% dmin.", minutes))
                            if (minutes == 0) {
                                durationText.setVisibility(4)
                            }
                        }
                        val room = item.room
                        if (room != null) {
                            roomText.setText(room.name)
                        }
                        // Only exactly zero free places blocks selection further down.
                        val freePlaces = item.maxParticipants - item.usedCounter
                        placesText.setText(String.format("%s %d", activity.getString(2131951762), freePlaces))
                        placesText.setVisibility(0)
                        val itemId = item.id
                        var myAgendaItems: JSONArray?
                        try {
                            // The saved agenda is parsed again for every item. A setting that is
                            // not a JSON array is logged and treated as an empty agenda.
                            myAgendaItems = JSONArray(activity.settings?.getString("myAgendaItems"))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            myAgendaItems = null
                        }

                        var inMyAgenda = false
                        if (myAgendaItems != null) {
                            val length = myAgendaItems.length()
                            for (j in 0 until length) {
                                // On a match, the item is marked as in the agenda, shown with the
                                // agenda icon instead of a check box, counted, and the total is
                                // recomputed. The break stops a duplicate id in the array from
                                // counting the same item twice.
                                if (myAgendaItems.optInt(j) == itemId) {
                                    item.inMyAgenda = true
                                    agendaButton.setImageResource(2131231176)
                                    agendaButton.setVisibility(0)
                                    checkBox.setVisibility(8)
                                    placesText.setText(2131952470)
                                    activity.selectedWorkshops++
                                    activity.updateTotal()
                                    inMyAgenda = true
                                    break
                                }
                            }
                        }
                        // Items not in the agenda show a check box. A full item hides it and gets
                        // no click listener, so it cannot be picked.
                        if (!inMyAgenda) {
                            agendaButton.setVisibility(8)
                            checkBox.setVisibility(0)
                            if (freePlaces == 0) {
                                checkBox.setVisibility(8)
                                row.setOnClickListener(null)
                            } else {
                                row.setOnClickListener(MultiActionClickListener(checkBox, activity, item, 2))
                            }
                        }
                        itemLayout.addView(row)
                        workshopsContainer.addView(itemLayout)
                    }
                    // Conflicts are checked only after every row exists, since each in-agenda item
                    // is compared against all rows.
                    activity.disableConflictingItems()
                }
                (activity.binding.totalText as TextView).setVisibility(0)
                // The total is refreshed whether or not workshops were listed, and it includes
                // totalPrice as built above.
                activity.updateTotal()
            }
        }

        /**
         * Shows the payment summary again after the agenda was fetched anew, as showPaymentItems.
         */
        @JvmStatic
        fun reload(activity: PaymentActivity) = showPaymentItems(activity)

        /**
         * The value of a count that has not been set yet.
         */
        const val UNSET_VALUE = -1
    }

}
