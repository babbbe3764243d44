package fragments

/**
 * The conference wall under the name the main menu uses for it: the same screen as WallFragment (its callers hold
 * the wall's RelativeRichEditBinding, WallMessageAdapter and RequestState items).
 */
typealias ConferenceFragment = app.screens.WallFragment
