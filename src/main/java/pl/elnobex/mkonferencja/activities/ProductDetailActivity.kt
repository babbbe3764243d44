/*
 * Shows one product and lets a logged-in user order it. onCreate inflates the layout, reads the
 * product from the intent, and sets the stock line, the button and fab visibility and the voucher
 * list from the product, the settings and how many products are already registered.
 * updatePriceLabel then sets the price text and closes ordering outside the sale window. Clicks go
 * to ProductClickListener instances, voucher choice goes to RadioGroupChangeHandler, and
 * startOrder opens an amount dialog, an address form or a confirmation dialog. A local
 * "refresh-products" receiver lives from onCreate to onDestroy, and onPause/onResume keep a
 * resumed flag in the single companion object.
 */
package pl.elnobex.mkonferencja.activities

import pl.elnobex.mkonferencja.R
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import app.network.callbacks.UserService
import app.ui2.BaseActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.databinding.ActivityProductDetailBinding as ScrollViewFormBinding
import app.ui3.AmountDialog
import app.ui3.EditFieldsDialogFragment
import compat.IntentExtras
import app.util.CollectionsUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.handlers.ProductClickListener
import app.handlers.ProductDetailContinuation
import app.handlers.ProductOrderFormCallback
import app.handlers.ProductPriceDialog
import app.handlers.RadioGroupChangeHandler
import org.json.JSONArray
import org.json.JSONException
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.EncryptedPrefs
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.manager.product.ProductManager
import pl.elnobex.mkonferencja.manager.product.ProductRecord
import styling.ViewStyler
import theme.ThemeColors
import ui.UiHelper
import app.serial.AppUtils
import app.receivers.BroadcastHandler

/**
 * Every later method reads binding and product, so each one must run only after onCreate has
 * assigned them.
 */
class ProductDetailActivity : BaseActivity() {

    /**
     * It is not assigned here, so reading it before an assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var extraText: String

    var amount: Double = 0.0

    /**
     * Stays null until onCreate reads the intent; startOrder and updatePriceLabel dereference it
     * with !!, so they throw if no product was loaded.
     */
    @JvmField
    var product: ProductRecord? = null

    /**
     * Created in onCreate with the credentials slug of the app instance; onDestroy calls
     * clearProducts on it.
     */
    @JvmField
    var presenter: ProductManager? = null
    @JvmField
    var priceValue: Double = 0.0
    /**
     * Built when the activity is constructed, with code 10 and this activity; onCreate registers
     * it for the "refresh-products" local broadcast and onDestroy unregisters it.
     */
    val refreshReceiver = BroadcastHandler(10, this)

    /**
     * The close animation is applied to every finish, including the one from the home button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit)
    }

    lateinit var binding: ScrollViewFormBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every view of the layout is required; a missing one is reported by its resource name
        val view = getLayoutInflater().inflate(2131558454, null, false)
        // The root is itself the ScrollView, so it is passed to the binding twice, as root and as
        // scroll view.
        val scrollView = view as ScrollView
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361980)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361980))
        val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362258)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362258))
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131362346)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362346))
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362411)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362411))
        val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, 2131362700)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362700))
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362914)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362914))
        val subtitleText = ViewBindings.findChildViewById<TextView>(view, 2131362915)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362915))
        val footerView = ViewBindings.findChildViewById<TextView>(view, 2131362917)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362917))
        // The argument order must match the binding constructor, because several arguments share a
        // view type.
        binding = ScrollViewFormBinding(
            scrollView, scrollView, actionButton, fab, backButton, imageView, radioGroup,
            titleText, subtitleText, footerView
        )

        setContentView(scrollView)
        // MKApp.instance!! throws if the application instance is not set yet.
        presenter = ProductManager(this, MKApp.instance!!.credentials.slug)


        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.show()
        setTitle(getString(2131951853))

        val intent = getIntent()
        // On API 33 and above the IntentExtras helper reads the product; older versions read the
        // serializable "product" extra, and the safe cast gives null when it is missing or of
        // another type.
        product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) IntentExtras.getProductExtra(intent) else intent.getSerializableExtra("product") as? ProductRecord

        if (product == null) {
            finish()
        }

        // The code is the image source; without it the image, the back button and the fab are all
        // removed.
        if (AppUtils.isNotNullOrEmpty(product?.code)) {
            ImageLoader.loadWithOptions(binding.imageView, product?.code, 0, false, 0, 62)
        } else {
            binding.imageView.visibility = View.GONE
            binding.backButton.visibility = View.GONE
            binding.fab.hide()
        }

        binding.imageView.setOnClickListener(ProductClickListener(this, 0))

        binding.footerView.text = product?.title
        binding.subtitleText.text = AppUtils.htmlToSpannable(null, product?.description)
        UiHelper.makeSelectable(binding.subtitleText)

        // A null product counts as 0. With a limit of 50 and a sortOrder of 12 the line ends in
        // "38/50".
        val totalAmount = product?.totalAmountLimit() ?: 0
        binding.titleText.text = getString(2131951762) + " " + (totalAmount - (product?.sortOrder ?: 0)) + "/" + totalAmount

        val maxProductsNb = settings2?.maxProductsNb ?: 0
        val registeredProducts = presenter?.countRegisteredProducts() ?: 0
        // True only for a positive limit that is already reached: a max of 3 with 3 registered
        // gives true, while a max of 0 gives false at any count.
        val userRegisteredProducts = 1 <= maxProductsNb && maxProductsNb <= registeredProducts

        // Only inactive products go through this stock and limit block.
        if (product?.active == false) {
            // Out of stock or the user already reached the product limit
            if (totalAmount == 0 || totalAmount - product!!.sortOrder <= 0 || userRegisteredProducts) {
                // The first text is used only when the user limit is not the cause; a totalAmount
                // of -1 then replaces it. For -1 with a sortOrder of 0, -1 - 0 <= 0 holds, so the
                // button and fab are hidden here first.
                if (!userRegisteredProducts) binding.titleText.text = getString(2131951732)
                if (totalAmount == -1) binding.titleText.text = getString(2131951733)
                binding.actionButton.visibility = View.GONE
                binding.fab.hide()
            }

            val _settings = settings2
            // productsBlocked wins over the stock checks: both controls stay hidden and the title
            // gets its own text and color.
            if (_settings != null && _settings.productsBlocked) {
                binding.actionButton.visibility = View.GONE
                binding.fab.hide()
                binding.titleText.text = getString(2131951993)
                binding.titleText.setTextColor(ContextCompat.getColor(this, 2131100493))
            } else {
                // With vatRate 1 the button is kept visible but disabled, and it shows the same
                // text as the title.
                if (product!!.vatRate == 1) {
                    binding.actionButton.text = getString(2131951801)
                    binding.titleText.text = getString(2131951801)
                    binding.actionButton.isEnabled = false
                    binding.fab.hide()
                } else if (totalAmount == -1 && !userRegisteredProducts) {
                    binding.titleText.text = getString(2131951733)
                    binding.actionButton.visibility = View.VISIBLE
                    binding.fab.show()
                }
            }

            // The weight is shown as a whole number. The points line is added only for a logged-in
            // user, read from the "availablePointsForProducts" pref, with 0 when it or the
            // settings are missing.
            if (product?.vatRate != 1 && settings2?.productFromGamification == true) {
                binding.titleText.append("\n")
                binding.titleText.append(getString(2131952357, product?.weight?.toInt()))
                binding.titleText.append(" " + getString(2131952345))

                val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
                val thisAsPrimaryContext = applicationContext
                MKApp.instance!!
                if (UserService.isLoggedIn()) {
                    binding.titleText.append("\n")
                    binding.titleText.append(getString(2131952546, settings2?.prefs?.getInt("availablePointsForProducts", 0) ?: 0))
                }
            }

            // Compared with false, so null settings add neither this line nor the gamification
            // lines.
            if (settings2?.productFromGamification == false) {
                binding.titleText.append("\n")
                val text = getString(2131952356, product?.weight, product?.nameLocal ?: "")
                // Strips zero decimals from the formatted text, so "12.00" or "12,00" becomes
                // "12".
                binding.titleText.append(text.replace(".00", "").replace(",00", ""))
            }
        }

        ViewStyler.tintMaterialButton(binding.actionButton, ThemeColors.accentColor())
        binding.actionButton.setOnClickListener(ProductClickListener(this, 1))

        // A one-entry color list, so the fab gets the accent color as its tint.
        binding.fab.backgroundTintList = ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(ThemeColors.accentColor()))
        binding.fab.setOnClickListener(ProductClickListener(this, 2))

        // An alpha of 153 out of 255 gives the primary color at 60% opacity behind a white icon.
        binding.backButton.backgroundTintList = ColorStateList(arrayOf(intArrayOf(0)), intArrayOf(ColorUtils.setAlphaComponent(ThemeColors.primaryColor(), 153)))
        binding.backButton.setColorFilter(Color.WHITE)
        // The four clickable views share one listener class, told apart by the codes 0 to 3.
        binding.backButton.setOnClickListener(ProductClickListener(this, 3))

        // The length check skips "[]" and "{}", as well as null and empty values.
        if (!TextUtils.isEmpty(product?.amountLimitsJson) && (product?.amountLimitsJson?.length ?: 0) > 2) {
            populateVouchers(product)
        }

        // Only active products get the price label, without animation on first display.
        if (product?.active == true) {
            binding.fab.setImageResource(2131230999)
            binding.actionButton.text = getString(2131951766)
            updatePriceLabel(false)
        } else {
            binding.fab.setImageResource(2131231134)
        }

        val instance = LocalBroadcastManager.getInstance(this)
        val filter = IntentFilter("refresh-products")
        // Pairs with the unregister in onDestroy.
        instance.registerReceiver(refreshReceiver, filter)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The product list is cleared before the receiver is removed.
        presenter?.clearProducts()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Only the home/up item is handled here; every other item goes to BaseActivity.
        return if (itemId != android.R.id.home) {
            super<BaseActivity>.onOptionsItemSelected(item)
        } else {
            finish()
            true
        }
    }

    public override fun onPause() {
        super.onPause()
        isResumed = false
    }

    public override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * The login check comes first and returns after showLoginRequired, so guests never reach a
     * dialog; a null product throws at the !! below.
     */
    fun startOrder(product: ProductRecord?, extraText: String?) {
        val mainThreadHandler: Handler = Handler(Looper.getMainLooper())
        val thisAsPrimaryContext = applicationContext
        MKApp.instance!!
        if (!UserService.isLoggedIn()) {
            showLoginRequired()
            return
        }

        product!!
        // For an active product, AmountDialog starts at netPrice with discount as its base and
        // grossPrice as its step, and it reports through ProductPriceDialog.
        if (product.active) {
            AmountDialog().apply {
                callback = ProductPriceDialog(this@ProductDetailActivity)
                defaultAmount = product.netPrice
                baseAmount = product.discount
                increment = product.grossPrice
                show(supportFragmentManager, "inputDialog")
            }
        } else {
            // Products of an address category need a delivery address first
            val category = presenter?.getCategory(product.typeId)
            // For address type 1 the form is pre-filled from the encrypted "publicConfig" prefs;
            // fields never saved come back as null.
            if (category != null && category.addressType == 1) {
                val prefs = EncryptedPrefs("publicConfig", false)
                val title = getString(2131951742)
                val street = prefs.getString("street", null)
                val postcode = prefs.getString("postcode", null)
                val city = prefs.getString("city", null)
                val phone = prefs.getString("phone", null)
                // The callback gets the prefs, this activity, the product and extraText.
                val callback = ProductOrderFormCallback(prefs, this, product, extraText)

                EditFieldsDialogFragment().apply {
                    this.title = title
                    firstValue = street
                    secondValue = postcode
                    thirdValue = city
                    fourthValue = phone
                    submitCallback = callback
                    show(supportFragmentManager, "ProductAddressDialog")
                }
            } else {
                // Every other category gets a confirmation dialog whose continuation carries the
                // product, extraText and code 0, with 977 as the last argument.
                UiHelper.showDialog(this, null, getString(2131951742), getString(2131951784),
                    getString(2131951795), ProductDetailContinuation(this, product, extraText, 0),
                    null, null, 977)
            }
        }
    }

    /**
     * Rebuilds the voucher list from scratch. The fab is hidden and the button disabled here, and
     * nothing in this method enables them again.
     */
    fun populateVouchers(productP: ProductRecord?) {
        binding.fab.hide()
        binding.actionButton.isEnabled = false
        binding.radioGroup.removeAllViews()
        binding.radioGroup.setOnCheckedChangeListener(RadioGroupChangeHandler(this, 0, productP))
        try {
            // Each entry needs amountLimit, usedCounter and name, while a missing id gives 0. A
            // bad entry throws JSONException, which ends the loop and keeps the buttons added
            // before it.
            val jsonArray = JSONArray(productP!!.amountLimitsJson)
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                val amountLimit = jsonObject.getInt("amountLimit")
                val usedCounter = jsonObject.getInt("usedCounter")
                val voucherId = jsonObject.optInt("id")
                val radioButton = View.inflate(this, 2131558630, null) as RadioButton

                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each option fills the group
                // width with an 8 dp margin all round.
                val rp = RadioGroup.LayoutParams(-1, -2)
                val margin: Int = CollectionsUtil.dpToPx(8)
                rp.setMargins(margin, margin, margin, margin)

                radioButton.setLayoutParams(rp)
                binding.radioGroup.addView(radioButton)

                // A voucher is disabled only when both counts are nonzero, it is used up, and
                // vatRate is 0: a limit of 5 with 5 used is disabled, and a limit of 0 never is.
                if (amountLimit != 0 && usedCounter != 0 && amountLimit - usedCounter <= 0 && productP.vatRate == 0) {
                    radioButton.isEnabled = false
                }

                val voucherName = jsonObject.getString("name")
                val voucherRemaining = amountLimit - usedCounter
                // With a limit of 5 and 3 used this reads "name (2/5)".
                radioButton.text = "$voucherName ($voucherRemaining/$amountLimit)"
                // The id is stored as a string tag on its button.
                radioButton.tag = "" + voucherId

                // With vatRate 1 the choice is fixed: only the voucher whose id equals stock is
                // checked, every other one is disabled, and so is the whole group.
                if (productP.vatRate == 1) {
                    if (productP.stock == voucherId) {
                        radioButton.isChecked = true
                    } else {
                        radioButton.isEnabled = false
                    }
                    binding.radioGroup.isEnabled = false
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Needs a non-null product. It rewrites the title text, so anything appended in onCreate is
     * replaced.
     */
    fun updatePriceLabel(animate: Boolean) {
        // The suffix is added only when the discount is positive and equal to bonus.
        val discountText = if (product!!.discount > 0.0) {
            if (product!!.discount == product!!.bonus) " " + getString(2131951767) else ""
        } else {
            ""
        }

        // Both branches show the same price, discount if it is positive and else netPrice; only
        // the format resource depends on whether the discount is zero.
        if (product!!.discount == 0.0) {
            val price = if (product!!.discount > 0.0) product!!.discount else product!!.netPrice
            binding.titleText.text = getString(2131951657, price, product!!.nameLocal) + discountText
        } else {
            val price = if (product!!.discount > 0.0) product!!.discount else product!!.netPrice
            binding.titleText.text = getString(2131951656, price, product!!.nameLocal) + discountText
        }

        // Pulses the title up to 110% size and back, repeating three times in reverse.
        if (animate) {
            val scaleX = ObjectAnimator.ofFloat(binding.titleText, "scaleX", 1.0f, 1.1f)
            scaleX.repeatCount = 3
            scaleX.repeatMode = ValueAnimator.REVERSE
            val scaleY = ObjectAnimator.ofFloat(binding.titleText, "scaleY", 1.0f, 1.1f)
            scaleY.repeatCount = 3
            scaleY.repeatMode = ValueAnimator.REVERSE
            val animatorSet = AnimatorSet()
            animatorSet.play(scaleX).with(scaleY)
            animatorSet.start()
            animatorSet.setDuration(500)
        }

        // The current time in epoch seconds, matching the stored timestamps.
        val currentTime = (System.currentTimeMillis() / 1000L).toInt()
        // Sold out when promoted, or when position is set (1 or more) and already past: a position
        // of 1000 checked at 2000 gives true.
        val soldOut = product!!.promoted || 1 <= product!!.position && product!!.position < currentTime
        if (soldOut) {
            binding.actionButton.isEnabled = false
            val text = getString(2131951757)
            binding.actionButton.text = text
            binding.fab.hide()
            val price = if (product!!.discount > 0.0) product!!.discount else product!!.netPrice
            binding.titleText.text = "$text\n" + getString(2131952356, price, product!!.nameLocal) + discountText
            return
        }

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        var dateText = ""

        // Ordering is closed outside the sale period
        val saleClosed = when {
            // categoryId is used as a start time and position as an end time, both in seconds.
            // With both set, ordering is closed before the start or after the end: a start of 100
            // and an end of 200 checked at 250 is closed.
            product!!.categoryId > 0 && product!!.position > 0 -> {
                dateText = getString(
                    2131951759,
                    simpleDateFormat.format(Date(product!!.categoryId * 1000L)),
                    simpleDateFormat.format(Date(product!!.position * 1000L))
                )
                currentTime > product!!.position || product!!.categoryId > currentTime
            }
            // With only a start time, ordering is closed until it is reached.
            product!!.categoryId > 0 && product!!.position == 0 -> {
                dateText = getString(2131951758, simpleDateFormat.format(Date(product!!.categoryId * 1000L)))
                currentTime < product!!.categoryId
            }
            // With only an end time, ordering is closed once it has passed.
            product!!.categoryId == 0 && product!!.position > 0 -> {
                dateText = getString(2131951761, simpleDateFormat.format(Date(product!!.position * 1000L)))
                currentTime > product!!.position
            }
            else -> false
        }

        // The window line is appended even when the sale is open.
        if (!TextUtils.isEmpty(dateText)) {
            binding.titleText.text = binding.titleText.text.toString() + "\n" + dateText
        }

        // A closed window disables the button and hides the fab, but keeps the price text.
        if (saleClosed) {
            binding.actionButton.isEnabled = false
            binding.fab.hide()
        }
    }

    /** The shared resumed flag of the companion, which onPause and onResume set. */
    @get:JvmName("isScreenResumed")
    @set:JvmName("setScreenResumed")
    private var isResumed: Boolean
        get() = Companion.isResumed
        set(value) {
            Companion.isResumed = value
        }

    /**
     * A single flag for every instance of this screen, since the companion object exists only
     * once.
     */
    companion object : app.handlers.ProductDetailCompanion() {
        public var isResumed: Boolean = false
    }
}
