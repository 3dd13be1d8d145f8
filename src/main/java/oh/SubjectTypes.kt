// Restored short name of RxJava 2's PublishSubject, as the sources use it.
package oh

typealias b_2<T> = io.reactivex.subjects.PublishSubject<T>
