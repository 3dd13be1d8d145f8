package com.talsatro.nortevan.clubs

/** A club row of the club list: its name, address and distance; a tap sends the club's id. */
typealias ClubListItemViewHolder = clubs.ui.ClubItemViewHolder
