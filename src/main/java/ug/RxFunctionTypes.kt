// Restored short names of RxJava 2 functional interfaces, as the sources use them.
package ug

typealias l_2<T, R> = io.reactivex.functions.Function<T, R>
typealias m_2<T> = io.reactivex.functions.Predicate<T>
typealias b_2<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
typealias c_2<T1, T2> = io.reactivex.functions.BiPredicate<T1, T2>
/**
 * Here e_2 is RxJava 2's Consumer, not the combiner class ub.e_2; code importing both must alias
 * one.
 */
typealias e_2<T> = io.reactivex.functions.Consumer<T>
typealias f_2<T1, T2, T3, R> = io.reactivex.functions.Function3<T1, T2, T3, R>
typealias g_2<T1, T2, T3, T4, R> = io.reactivex.functions.Function4<T1, T2, T3, T4, R>
/**
 * This h (a five-argument function) shares its name with uh.h, the coroutine context.
 */
typealias h<T1, T2, T3, T4, T5, R> = io.reactivex.functions.Function5<T1, T2, T3, T4, T5, R>
typealias i<T1, T2, T3, T4, T5, T6, R> = io.reactivex.functions.Function6<T1, T2, T3, T4, T5, T6, R>
