package app.screens

import android.view.View
import app.databinding.ListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListStateUpdater(private val owner: SpeakersFragment) {

	suspend fun update() {
		withContext(Dispatchers.IO) {
			SpeakersLoader(owner).invokeSuspend(Unit)
		}
		owner.activity?.run {
			// INVISIBLE keeps the empty view's layout space instead of collapsing it.
			if (owner.categories.isNullOrEmpty()) {
				(owner.contentView as? ListBinding)?.emptyView
					?.visibility = View.VISIBLE
			} else {
				(owner.contentView as? ListBinding)?.emptyView
					?.visibility = View.INVISIBLE
			}
			owner.speakerAdapter?.run {
				settings = owner.categories
				notifyDataSetChanged()
			}
			// The message is shown only when categories exist. Otherwise the text is cleared with
			// null.
			owner.refreshLayout.setText(
				if (owner.categories.isNullOrEmpty()) null else owner.messageText
			)
		}
	}
}
