// Restored short names of RxJava 2 types, as the sources use them.
package pg

typealias g_2<T> = io.reactivex.Observable<T>
typealias e_2<T> = io.reactivex.Maybe<T>
typealias p_2<T> = io.reactivex.Single<T>
typealias a_2 = io.reactivex.Completable
typealias d_2<T> = io.reactivex.Flowable<T>
typealias o_2 = io.reactivex.Scheduler
/**
 * ObservableSource is the interface Observable implements, so operators such as flatMap accept
 * either one.
 */
typealias i<T> = io.reactivex.ObservableSource<T>
typealias s_2<T> = io.reactivex.SingleSource<T>
typealias j_2<T> = io.reactivex.Observer<T>
/**
 * Observable.create takes this callback and runs it once for each subscriber.
 */
typealias h<T> = io.reactivex.ObservableOnSubscribe<T>
typealias r_2<T> = io.reactivex.SingleOnSubscribe<T>
/**
 * These names alias Observable, as g_2 does, so all three denote one type and can be used
 * interchangeably.
 */
typealias Observable<T> = io.reactivex.Observable<T>
typealias Maybe<T> = io.reactivex.Maybe<T>
typealias EventStream<T> = io.reactivex.Observable<T>
