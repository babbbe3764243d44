/*
 * Runs SpeakersLoader on the IO dispatcher, then updates the screen while the owner has an
 * activity. Null or empty categories show the empty view, and the message text is set only when
 * categories exist; invoke lets the object serve as a suspending launch block.
 */
package app.screens

import android.view.View
import app.databinding.ListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ListStateUpdater(private val owner: SpeakersFragment) : suspend (CoroutineScope) -> Unit {

	suspend fun update() {
		withContext(Dispatchers.IO) {
			SpeakersLoader(owner).invokeSuspend(Unit)
		}
		owner.activity?.run {
			if (owner.categories.isNullOrEmpty()) {
				(owner.contentView as? ListBinding)?.emptyView
					?.visibility = View.VISIBLE
			} else {
				(owner.contentView as? ListBinding)?.emptyView
					?.visibility = View.INVISIBLE
			}
			owner.speakerAdapter?.run {
				notes = owner.categories
				notifyDataSetChanged()
			}
			owner.textAdapter.setText(
				if (owner.categories.isNullOrEmpty()) null else owner.messageText
			)
		}
	}

	/** The form the Java screens start as a launch block; the continuation is supplied by launch. */
	@Suppress("UNUSED_PARAMETER")
	constructor(owner: SpeakersFragment, completion: Continuation<*>?) : this(owner)

	override suspend fun invoke(scope: CoroutineScope) {
		update()
	}
}
