package app.clubdetails

/** The club details screen, whose photo list the photo rows belong to. */
typealias ClubDetailsListView = com.talsatro.nortevan.clubs.details.ClubDetailsScreen

/** A photo row of the club details screen. */
typealias ClubDetailsListViewHolder = com.talsatro.nortevan.clubs.details.PhotoViewHolder
