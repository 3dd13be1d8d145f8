package app.classes.ui

/** An icon of the classes-to-rate row. */
typealias ClassesListItem = tileitems.ClassesListItem
