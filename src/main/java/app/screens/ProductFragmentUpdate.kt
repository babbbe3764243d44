/*
 * Refreshes ProductListFragment's list after ProductVariantLoader has run on the IO dispatcher,
 * reading the fragment's products, groups, selection and header view. It returns early once the
 * fragment has no activity, and otherwise ends by stopping the refresh spinner.
 */
package app.screens

import android.view.View
import app.databinding.FrameListRefreshFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.serial.AppUtils as CompanionHelperSerial

class ProductFragmentUpdate(val fragment: ProductListFragment) {

	suspend fun invokeSuspend(): Any? {
		withContext(Dispatchers.IO) {
			ProductVariantLoader(fragment).invokeSuspend(Unit)
		}
		fragment.activity ?: return Unit
		val groups = fragment.groups
		if (groups != null && groups.size == 0) {
			(fragment.contentView as? FrameListRefreshFragmentBinding)
				?.emptyView?.textView?.visibility = 0
		} else {
			(fragment.contentView as? FrameListRefreshFragmentBinding)
				?.emptyView?.textView?.visibility = 8
		}
		fragment.adapter?.run {
			// Groups are listed when no category is selected, that is, when the index is -1.
			useGroups = fragment.selectedIndex == -1
			products = fragment.products
			this.groups = fragment.groups
			notifyDataSetChanged()
		}
		// The header is removed when both lists are empty, and added only while it has no parent
		// and a message exists.
		if (fragment.products.isNullOrEmpty() && fragment.groups.isNullOrEmpty()) {
			(fragment.contentView as? FrameListRefreshFragmentBinding)
				?.listView?.removeHeaderView(fragment.headerView)
		} else if (fragment.headerView?.parent == null &&
			CompanionHelperSerial.isNotNullOrEmpty(fragment.messageText)
		) {
			(fragment.contentView as? FrameListRefreshFragmentBinding)
				?.listView?.addHeaderView(fragment.headerView)
		}
		val products = fragment.products
		// This result overrides the visibility set above, so the empty text ends up visible only
		// when products and groups are both null or empty.
		val isEmpty = if (products == null || products.isEmpty()) {
			val groupList = fragment.groups
			groupList == null || groupList.isEmpty()
		} else {
			false
		}
		val emptyText = (fragment.contentView as? FrameListRefreshFragmentBinding)?.emptyView?.textView
		if (isEmpty) {
			if (emptyText != null) {
				emptyText.visibility = View.VISIBLE
			}
		} else if (emptyText != null) {
			emptyText.visibility = View.GONE
		}
		(fragment.contentView as? FrameListRefreshFragmentBinding)
			?.refreshLayout?.isRefreshing = false
		return Unit
	}
}
