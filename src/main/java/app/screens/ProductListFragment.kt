/*
 * Shows products or product categories in a list with pull-to-refresh. onViewCreated builds the
 * ProductManager from the app's credential token and installs an adapter on empty lists, an
 * optional message header and a click listener. It then starts the first request and registers for
 * the refresh-products broadcast, which onDestroyView unregisters. reloadProducts posts a runnable
 * to the refresh layout and keeps the returned call, and loadData runs ProductFragmentUpdate,
 * which reads products, groups, selectedIndex and headerView from here.
 */
package app.screens

import app.adapters.ProductAdapter
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui2.BaseFragment
import app.databinding.FrameListRefreshFragmentBinding
import extensions.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.manager.product.ProductManager
import app.receivers.BroadcastHandler
import app.handlers.ResponseCallback
import tasks.BannerRunnable
import app.serial.AppUtils as CompanionHelperSerial
import app.screens.ChatItemClickListener as CompressCallback
import okhttp3.Call
import pl.elnobex.mkonferencja.manager.product.ProductOption
import pl.elnobex.mkonferencja.manager.product.ProductRecord

class ProductListFragment : BaseFragment<FrameListRefreshFragmentBinding>() {

    @JvmField
    var productLoader: ProductManager? = null
    var adapter: ProductAdapter? = null
    @JvmField
    var products: ArrayList<ProductRecord>? = null
    /**
     * Reads return searchResults; a write stores the value in both the backing field and
     * searchResults.
     */
    var groups: ArrayList<ProductOption>? = null
        get() = searchResults
        set(value) {
            field = value
            searchResults = value
        }
    /**
     * Reads return selectedPosition and writes update both; -1 means no category is chosen.
     */
    var selectedIndex = -1
        get() = selectedPosition
        set(value) {
            field = value
            selectedPosition = value
        }
    /**
     * Decides whether onResume reloads. onResume sets it back to true afterwards, so setting it
     * false skips only the next resume.
     */
    var justFetched = true
    var headerView: TextView? = null
    /** The running product request, cleared by its callback. */
    @JvmField var firstDisposable: Call? = null
    /** The same request, as kept by reloadProducts and onPause. */
    var disposable: Call?
        get() = firstDisposable
        set(value) {
            firstDisposable = value
        }
    /**
     * Registered in onViewCreated for the refresh-products action and unregistered in
     * onDestroyView.
     */
    val refreshReceiver = BroadcastHandler(18, this)

    /**
     * The job runs in the lifecycle scope, so it is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    override fun loadData(): Job {
        return lifecycleScope.launch {
            ProductFragmentUpdate(this@ProductListFragment).invokeSuspend()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        contentView = FrameListRefreshFragmentBinding.inflate(inflater, container)
        return (contentView as FrameListRefreshFragmentBinding).rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Products are cleared in the loader, and requireActivity throws if the fragment is no
        // longer attached.
        productLoader?.clearProducts()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(refreshReceiver)
    }

    override fun onPause() {
        super.onPause()
        // Shared across instances through the companion, so it reflects the last instance that
        // resumed or paused.
        ProductListFragment.isResumed = false
    }

    override fun onResume() {
        super.onResume()
        if (justFetched) {
            reloadProducts()
        }
        justFetched = true
        ProductListFragment.isResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the app instance is null; the token is passed on as a nullable string.
        productLoader = ProductManager(context, MKApp.instance!!
            .credentials.token as String?)
        // The spinner uses the user's accent color, or black when there is no user manager.
        contentView?.refreshLayout
            ?.setColorSchemeColors(userManager?.colorAccent
                ?: Color.BLACK)
        contentView?.emptyView?.textView
            ?.text = CompanionHelperSerial.htmlToSpannable(null, titleText)
                ?: CompanionHelperSerial.centeredHtml(getString(2131951903))
        contentView?.refreshLayout
            ?.setOnRefreshListener(RefreshListener(1, this))
        // The adapter starts on empty lists in group mode, and ProductFragmentUpdate later
        // replaces them.
        val productList = ArrayList<ProductRecord>()
        val groupList = ArrayList<ProductOption>()
        adapter = ProductAdapter(activity)
            .apply {
                useGroups = true
                this.products = productList
                this.groups = groupList
                contentView?.listView
                    ?.adapter = this
            }
        var headerAdded = false
        // The header is built only when no category is selected and a message exists; headerAdded
        // tells the click listener whether one was created.
        if (selectedIndex == -1 && CompanionHelperSerial.isNotNullOrEmpty(messageText)) {
            headerView = View.inflate(activity, 2131558600, null) as TextView
            headerView?.text = CompanionHelperSerial.htmlToSpannable(null, messageText)
            headerView?.show()
            headerAdded = true
        }
        contentView?.listView
            ?.onItemClickListener = CompressCallback(headerAdded, this, 1)
        startLoading()
        LocalBroadcastManager.getInstance(this.requireActivity())
            .registerReceiver(refreshReceiver, IntentFilter("refresh-products"))
    }

    /** The first load of the products when the view is set up, as reloadProducts. */
    fun startLoading() {
        reloadProducts()
    }

    fun reloadProducts() {
        contentView?.refreshLayout
            ?.post(BannerRunnable(26, this))
        // The returned call is stored through disposable in firstDisposable, and a null loader
        // leaves it null.
        disposable = productLoader?.placeBid(ResponseCallback(28, this))
    }

    companion object : CompanionHelper() {

        @JvmField
        var isResumed = false
    }

    /**
     * Set by the main screen when it opens the module: the product to select (-1 none) and
     * whether the list header is shown.
     */
    @JvmField var selectedId: Int = -1
    @JvmField var showHeader: Boolean = false

    /** The product categories; the same state as groups, under the name the loaders use. */
    @JvmField
    var searchResults: ArrayList<ProductOption>? = null

    /** The chosen category id (-1 none); the same state as selectedIndex, under the name the loaders use. */
    @JvmField
    var selectedPosition: Int = -1
}
