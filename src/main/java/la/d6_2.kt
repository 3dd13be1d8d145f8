// Restored short name of Kotlin's lazy() (kotlin.LazyKt), as the sources use it.
package la

object d6_2 {

    /** A value computed by [initializer] on first read. */
    @JvmStatic
    fun <T> b(initializer: () -> T): Lazy<T> = lazy(initializer)
}
