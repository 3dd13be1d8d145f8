// Restored short names of Kotlin standard types, as the sources use them.
package qh

typealias h<A, B> = Pair<A, B>
typealias m_2<A, B, C> = Triple<A, B, C>
typealias l_2<T> = Lazy<T>
typealias p_2 = Unit
typealias a_2<R> = kotlin.Function<R>
