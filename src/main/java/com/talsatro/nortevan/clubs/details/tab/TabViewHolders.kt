package com.talsatro.nortevan.clubs.details.tab

/** The row holders of the club details tabs, declared beside the rows they draw. */
internal typealias EquipmentViewHolder = app.clubs.details.EquipmentViewHolder

internal typealias ClubUrlViewHolder = app.clubs.details.ClubUrlViewHolder

/** A class type of the club, with its icon and label; a tap shows the club's classes of that type. */
internal typealias ClassTagViewHolder = app.clubs.details.ClassTypeViewHolder
