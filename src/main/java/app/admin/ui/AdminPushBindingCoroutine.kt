/*
 * Fills a Ref holder on the IO dispatcher, then shows the groups card and attaches a
 * ClickDispatcher sharing that same holder only when the result is non-empty.
 */
package app.admin.ui

import android.view.View
import app.click.ClickDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import pl.elnobex.mkonferencja.admin.AdminPushActivity

internal suspend fun AdminPushActivity.adminPushBindingCoroutine() {
    val holder = Ref.ObjectRef<Collection<*>?>()
    // The loader fills the holder with the available groups
    withContext(Dispatchers.IO, PushLoadCoroutine(holder))

    val tagsBinding = binding
    // A null or empty result hides the card and leaves the button without a listener.
    tagsBinding.groupsCard.visibility = if (!holder.element.isNullOrEmpty()) View.VISIBLE else View.GONE
    if (!holder.element.isNullOrEmpty()) {
        val tagsActivity = this
        binding.groupsButton.setOnClickListener(ClickDispatcher(
                tagsActivity,
                17,
                holder))
    }
}
