/*
 * Refreshes the product list screen. LoadProductsCoroutine runs with the fragment on the IO
 * dispatcher. Then, back on the caller's context, fragment.items sets the empty message, the
 * adapter's items and the header text. EmptyStateUpdateCoroutine wraps this as a launch block.
 */
package app.screens

import android.view.View
import app.databinding.ProductsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun updateEmptyState(fragment: ProductsFragment) {
    withContext(Dispatchers.IO) { LoadProductsCoroutine(fragment); }
    // A null items list gives a null size, not 0, so the message turns invisible. The header check
    // below treats null as empty, so the header text is cleared.
    if (fragment.items?.size == 0)
        (fragment.contentView as ProductsBinding?)?.emptyState?.emptyMessage?.visibility = View.VISIBLE else (fragment.contentView as ProductsBinding?)?.emptyState?.emptyMessage?.visibility = View.INVISIBLE
    fragment.adapter?.items = fragment.items
    fragment.adapter?.notifyDataSetChanged()
    fragment.headerAdapter.setText(
        if ((fragment.items?.isNotEmpty() ?: false)) fragment.headerText else null
    )
}

/**
 * The launch block of updateEmptyState (ProductsFragment.loadData). The continuation is supplied by
 * launch, so completion is unused.
 */
@Suppress("UNUSED_PARAMETER")
class EmptyStateUpdateCoroutine(
    private val fragment: ProductsFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        updateEmptyState(fragment)
    }
}
