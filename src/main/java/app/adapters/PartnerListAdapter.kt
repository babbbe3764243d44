package app.adapters

/**
 * The partner list of SearchableListFragment's group mode: partner rows under section headers.
 */
typealias PartnerListAdapter = HeaderListAdapter
