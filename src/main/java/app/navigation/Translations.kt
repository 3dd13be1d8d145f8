package app.navigation

/**
 * The app's translated texts, as the goal and accessibility texts read them (see
 * [StringResolver]): a null quantity reads a string resource, any other the plural resource for
 * that quantity.
 */
object Translations {

    fun format(resId: Int, quantity: Int?, vararg args: Any?): String = StringResolver.resolve(resId, quantity, *args)

    fun text(resId: Int, quantity: Int?): String = StringResolver.resolve(resId, quantity)

    /** The plural resource [resId] for [count], formatted with the count. */
    fun plural(resId: Int, count: Int): String = StringResolver.resolve(resId, count, count)
}
