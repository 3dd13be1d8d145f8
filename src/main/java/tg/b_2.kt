// Restored short name of RxJava 2's CompositeException, as the sources use it.
package tg

typealias b_2 = io.reactivex.exceptions.CompositeException
