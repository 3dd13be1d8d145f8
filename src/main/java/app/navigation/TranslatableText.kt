/*
 * Resolves resourceId to text with no format arguments and returns argCount as its code.
 */
package app.navigation

abstract class TranslatableText(
    @JvmField val key: String?,
    val resourceId: Int,
    val argCount: Int
) : NavigationEventRegistry() {
    final override fun routeOf(translator: StringResolver): String =
        translator.getString(resourceId, null, arrayOf<Any>())

    final override fun getCode(): Int = argCount
}
