package clubs

/** The clubs list of the clubs screen. */
typealias ClubsListView = com.talsatro.nortevan.clubs.ClubListView

/** A row of the clubs list. */
typealias ClubViewHolder = clubs.ui.ClubItemViewHolder
