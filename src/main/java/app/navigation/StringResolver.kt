package app.navigation

import android.content.Context

/**
 * Resolves the app's string and plural resources against the current activity, so the text
 * follows its configuration, or against the application when no activity is held.
 *
 * Every lookup takes the resource id, a quantity and the format arguments: a null quantity reads
 * a string resource, any other reads the plural resource for that quantity. With no arguments
 * the text is returned as it stands, without formatting.
 */
object StringResolver {

    /** The resolver handed out through ConstantProvider 10 (AppProviders.stringResolver()). */
    @JvmField
    val primary: StringResolver = this

    /** The resolver handed out through ConstantProvider 11. */
    @JvmField
    val secondary: StringResolver = this

    @JvmField
    val instance: StringResolver = this

    val shared: StringResolver get() = this

    val DEFAULT: StringResolver get() = this

    fun resolve(resId: Int, quantity: Int?, vararg args: Any?): String = lookUp(resId, quantity, args)

    fun getString(resId: Int, quantity: Int?, vararg args: Any?): String = lookUp(resId, quantity, args)

    /** The same lookup with the arguments already in an array (TranslatableText.routeOf). */
    @JvmName("getStringOf")
    fun getString(resId: Int, quantity: Int?, args: Array<out Any?>): String = lookUp(resId, quantity, args)

    fun get(resId: Int, quantity: Int?, vararg args: Any?): String = lookUp(resId, quantity, args)

    fun string(resId: Int, quantity: Int?, vararg args: Any?): String = lookUp(resId, quantity, args)

    fun format(resId: Int, quantity: Int?, vararg args: Any?): String = lookUp(resId, quantity, args)

    fun translate(resId: Int, quantity: Int?, vararg args: Any?): String = lookUp(resId, quantity, args)

    fun translateKey(resId: Int, quantity: Int?, vararg args: Any?): String = lookUp(resId, quantity, args)

    private fun lookUp(resId: Int, quantity: Int?, args: Array<out Any?>): String {
        val resources = context().resources
        return when {
            quantity != null && args.isEmpty() -> resources.getQuantityString(resId, quantity)
            quantity != null -> resources.getQuantityString(resId, quantity, *args)
            args.isEmpty() -> resources.getString(resId)
            else -> resources.getString(resId, *args)
        }
    }

    private fun context(): Context =
        CurrentActivityHolder.currentActivity ?: currentApplication()
            ?: throw IllegalStateException("No activity and no application to resolve strings against")

    /**
     * The running application, as the framework's ActivityThread holds it (its
     * currentApplication(), read reflectively since it is not public API); null before the
     * application is created.
     */
    private fun currentApplication(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: ReflectiveOperationException) {
        null
    }
}
