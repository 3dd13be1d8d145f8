package com.talsatro.nortevan.home.tiles

/** The rating stars that lead the classes-to-rate icons; see tileitems.ClickHandler. */
typealias RatingStarsItem = tileitems.ClickHandler

/** The counter of the classes left over in the classes-to-rate icons; see tileitems.ClassesMoreItem. */
typealias RestOfClassesItem = tileitems.ClassesMoreItem
