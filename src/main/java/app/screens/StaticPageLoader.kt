/*
 * Looks for a cached page in a preferences file per event slug and, when one exists, renders it on
 * Main via loadPageContent. The cached string itself is not passed on.
 */
package app.screens

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp

internal suspend fun staticPageLoader(owner: StaticPageFragment, pageId: Int) {
  val preferences: SharedPreferences =
    owner.requireActivity().getSharedPreferences(
      "pages_${MKApp.instance!!.credentials.slug}",
      Context.MODE_PRIVATE,
    )
  // The key is "staticpage_" plus page id plus language, with "group" in front for group pages.
  // For page 5 that gives "groupstaticpage_5" followed by the language.
  val prefKey: String =
    (if (owner.isGroup) "group" else "")
      .plus("staticpage_$pageId${MKApp.instance!!.credentials.language}")
  val result: String? = preferences.getString(prefKey, null)
  if (result != null)
    withContext(Dispatchers.Main) {
      loadPageContent(owner)
    }
}
