// Restored short name of kotlin.reflect.KClass, as the sources use it.
package ji

typealias d_2<T> = kotlin.reflect.KClass<T>
