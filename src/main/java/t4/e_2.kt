// Restored short name of an RxJava function type, as the sources use it (a key selector).
package t4

/** A function from one stream value to another (the identity keys of distinctUntilChanged). */
typealias e_2 = io.reactivex.functions.Function<Any?, Any?>
