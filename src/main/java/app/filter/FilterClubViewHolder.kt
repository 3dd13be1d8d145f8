package app.filter

/** A checkable club row of the classes filter. */
typealias FilterClubViewHolder = app.classes.filter.ClubItemViewHolder
