package app.navigation

/** Something with a stable numeric id (a list item). */
interface IdOwner {
    val id: Long
}
