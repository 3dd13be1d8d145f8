package app.classes.filter

/**
 * A getter or setter of one favourites toggle: called with the item's event (or the new checked
 * state) and returns the toggle's value, if any.
 */
fun interface FavouritesCallback {
    fun invoke(value: Any?): Any?
}
