// Restored short name of RxJava 2's open-addressing hash set (what CompositeDisposable keeps its disposables in).
package ih

typealias f_2<T> = io.reactivex.internal.util.OpenHashSet<T>
