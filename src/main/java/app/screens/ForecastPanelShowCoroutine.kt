/*
 * Runs LoadImageCoroutine with the fragment and city on the IO dispatcher, then makes the photo
 * booth's loading, content and error views visible, skipping any that is absent.
 */
package app.screens

import android.view.View
import app.databinding.PhotoBoothBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showForecastPanel(fragment: PhotoBoothFragment, city: String) {
    withContext(Dispatchers.IO) { LoadImageCoroutine(fragment, city); }
    val v = (fragment.contentView as PhotoBoothBinding?)?.loading; if (v != null) v.visibility = View.VISIBLE
    val w = (fragment.contentView as PhotoBoothBinding?)?.content; if (w != null) w.visibility = View.VISIBLE
    val x = (fragment.contentView as PhotoBoothBinding?)?.error; if (x != null) x.visibility = View.VISIBLE
}
