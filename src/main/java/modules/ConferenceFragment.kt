package modules

/**
 * The event information module under the name the main menu uses for it: the event's name, dates, description,
 * addresses on a map, links and logo, as EventDetailFragment shows them.
 */
typealias ConferenceFragment = app.screens.EventDetailFragment
