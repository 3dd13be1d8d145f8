package app.extras

/** The extras with no entries, the default starting point of [MutableCreationExtras]. */
object Empty : CreationExtras()
