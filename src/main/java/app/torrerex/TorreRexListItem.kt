package app.torrerex

/** A row of the personal training slot list. */
typealias TorreRexListItem = app.availability.SlotsListItem
