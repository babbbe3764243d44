package app.screens

import androidx.core.content.ContextCompat
import pl.elnobex.mkonferencja.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateMenuIcon(fragment: AgendaFragment) {
    withContext(Dispatchers.IO) { TimeSlotsHolder(fragment); }
    // The item stays hidden until a refresh has happened.
    fragment.calendarItem?.isVisible = fragment.isRefreshed
    // The icon shows the mode to switch to. requireActivity throws if the fragment is detached.
    if (fragment.isSearchVisible)
        fragment.calendarItem?.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_menu_agenda)
    else fragment.calendarItem?.icon = ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.ic_menu_search)
}
