package app.clubs

/** A club row of the clubs list. */
typealias ClubItemViewHolder = clubs.ui.ClubItemViewHolder
