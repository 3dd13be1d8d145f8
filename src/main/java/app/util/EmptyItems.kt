package app.util

/** The list of no items, which a view shows in place of a missing (null) list. */
object EmptyItems : List<Nothing> by emptyList()
