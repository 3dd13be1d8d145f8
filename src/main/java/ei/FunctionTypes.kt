// Restored short names of Kotlin function types, as the sources use them.
package ei

typealias a_2<R> = () -> R
typealias b_2<P1, R> = (P1) -> R
typealias c_2<P1, P2, R> = (P1, P2) -> R
typealias d_2<P1, P2, P3, R> = (P1, P2, P3) -> R
typealias e_2<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R
typealias Function1<P1, R> = (P1) -> R
