/*
 * Loads SearchableListFragment's search results off the main thread and hands them to whichever
 * adapter its mode uses. run starts the holder with an empty list and lets loadResultsInBackground
 * fill it on the IO dispatcher. Then, only while the fragment has an activity, it sets gallery
 * rows in mode 0 or flattened partners in any other mode, toggles the empty label and notifies the
 * adapter. invoke lets the updater be started as a launch block.
 */
package app.screens

import android.view.View
import app.adapters.PartnerListAdapter
import app.adapters.GalleryRowAdapter
import app.adapters.SessionListAdapter
import app.databinding.FrameListRefreshSecondBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import entity.Partner
import entity.PartnerType as Group
import kotlin.jvm.internal.Ref.ObjectRef as ResultHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class ResultListUpdater(private val owner: SearchableListFragment) : suspend (CoroutineScope) -> Unit {

    suspend fun run() {
        val result = ResultHolder<ArrayList<Any>>()
        // Starting with an empty list lets the later !! reads and the empty check run even when
        // the background load adds nothing.
        result.value = ArrayList()
        withContext(Dispatchers.IO) {
            loadResultsInBackground(owner, result)
        }

        if (owner.activity != null) {
            if (owner.mode == 0) {
                val adapter = owner.adapter as GalleryRowAdapter?
                if (adapter != null) {
                    adapter.items = result.value as ArrayList<*>
                }
            } else {
                // Outside mode 0 each result is a group: every partner is tagged with its group's
                // title and the groups' partners are joined in order. Example: group A with 2
                // partners and group B with 1 give 3 rows, titled A, A, B.
                if (result.value!!.size > 0) {
                    val items = ArrayList<Any>()
                    for (i in result.value!!) {
                        val group = i as Group
                        for (o in 0 until group.partners.size) {
                            val session = group.partners[o] as Partner
                            session.groupTitle = group.title
                        }
                        items.addAll(group.partners)
                    }
                    
                    val adapter = owner.adapter as PartnerListAdapter?
                    if (adapter != null) {
                        adapter.items = items
                    }
                } else {
                    val adapter = owner.adapter as PartnerListAdapter?
                    if (adapter != null) {
                        adapter.items = ArrayList<Any>()
                    }
                }
            }

            // The label follows the number of results (groups, outside mode 0), not the number of
            // rows the adapter ends up with.
            if (result.value!!.isEmpty()) {
                (owner.contentView as? FrameListRefreshSecondBinding)?.emptyView?.label?.visibility = View.VISIBLE
            } else {
                (owner.contentView as? FrameListRefreshSecondBinding)?.emptyView?.label?.visibility = View.GONE
            }

            owner.adapter?.notifyDataSetChanged()
        }
    }

    /** The form the Java screens start as a launch block; the continuation is supplied by launch. */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: SearchableListFragment, completion: Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }
}

/** The gallery rows of the list's mode 0 under the name the updater sets them by. */
@Suppress("UNCHECKED_CAST")
private var GalleryRowAdapter.items: ArrayList<*>?
    get() = rows
    set(value) {
        // The setter replaces rows with the same list object through an unchecked cast.
        rows = value as ArrayList<Any?>?
    }
