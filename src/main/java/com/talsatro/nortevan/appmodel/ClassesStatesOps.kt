package com.talsatro.nortevan.appmodel

import app.output.DispatchFunction
import app.output.StateMapper2
import app.output.SwitchFunction
import app.output.SwitchFunction2
import com.talsatro.nortevan.data.repo.DataRepo
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/*
 * The classes states (ClassesStates.buildClassesState) are built on RxJava 3, while the data
 * repository, the stream helpers of app.navigation and some of the steps are RxJava 2: these
 * operators join them. RxJava 2 streams are bridged item for item (models.toRx2 and toRx3).
 */

/** A repository call's result stream, as RxJava 3. */
class Rx3FetchOutput(@JvmField val streamS: Observable<Any>)

private fun rx2(source: Observable<*>): io.reactivex.Observable<Any> = models.toRx2(source)

@Suppress("UNCHECKED_CAST")
private fun rx3(source: io.reactivex.Observable<*>): Observable<Any> = (source as io.reactivex.Observable<Any>).toRx3()

/** [DataRepo.bookClass] for RxJava 3 inputs. */
fun DataRepo.bookClass(tokenS: Observable<*>, classAndRelationIdS: Observable<*>, triggerS: Observable<*>): Rx3FetchOutput =
    Rx3FetchOutput(rx3(bookClass(rx2(tokenS), rx2(classAndRelationIdS), rx2(triggerS)).streamS))

/** [DataRepo.cancelClassBooking] for RxJava 3 inputs. */
fun DataRepo.cancelClassBooking(tokenS: Observable<*>, bookingDataS: Observable<*>, triggerS: Observable<*>): Rx3FetchOutput =
    Rx3FetchOutput(rx3(cancelClassBooking(rx2(tokenS), rx2(bookingDataS), rx2(triggerS)).streamS))

/** [DataRepo.fetchBookingsData] for RxJava 3 inputs. */
fun DataRepo.fetchBookingsData(
    tokenS: Observable<*>,
    companyS: Observable<*>,
    remoteAccountIdS: Observable<*>,
    triggerS: Observable<*>
): Rx3FetchOutput =
    Rx3FetchOutput(rx3(fetchBookingsData(rx2(tokenS), rx2(companyS), rx2(remoteAccountIdS), rx2(triggerS)).streamS))

/** Each item mapped by [mapper]; a null result is not allowed. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.map(mapper: StateMapper2): Observable<Any> = (this as Observable<Any>).map { mapper(it)!! }

/** The items for which [predicate] gives true. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.filter(predicate: StateMapper2): Observable<Any> =
    (this as Observable<Any>).filter { predicate(it) as Boolean }

/** A step's result as a stream: an RxJava 3 or 2 stream as it is, any other value as one item. */
private fun asStream(result: Any?): ObservableSource<Any> = when (result) {
    is ObservableSource<*> -> @Suppress("UNCHECKED_CAST") (result as ObservableSource<Any>)
    is io.reactivex.Observable<*> -> rx3(result)
    else -> Observable.just(result!!)
}

/** Each item mapped by [mapper] to a stream whose items are emitted until the next item. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.switchMap(mapper: SwitchFunction2): Observable<Any> =
    (this as Observable<Any>).switchMap { asStream(mapper.apply(it)) }

/** Each item mapped by [mapper] to a stream whose items are emitted until the next item. */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.switchMap(mapper: SwitchFunction): Observable<Any> =
    (this as Observable<Any>).switchMap { asStream(mapper(it)) }

/** [app.navigation.firstEmission] for an RxJava 3 stream. */
fun Observable<*>.firstEmission(): Observable<Any> = rx3(app.navigation.firstEmission(rx2(this)))

/** [app.navigation.materializeLatest] for an RxJava 3 stream. */
fun Observable<*>.materializeLatest(): Observable<Any> = rx3(app.navigation.materializeLatest(rx2(this)))

/** [app.navigation.takeUntilOther] for RxJava 3 streams. */
fun Observable<*>.takeUntilOther(other: Observable<*>): Observable<Any> =
    rx3(app.navigation.takeUntilOther(rx2(this), rx2(other)))

/** Hands every item to [target] (a subject of the state). */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.subscribeInto(target: Observer<*>) {
    (this as Observable<Any>).subscribe(target as Observer<Any>)
}

/** Hands every item to [dispatch] (which passes it on to the state it was made for). */
@Suppress("UNCHECKED_CAST")
fun Observable<*>.subscribeNext(dispatch: DispatchFunction): Disposable =
    (this as Observable<Any>).subscribe { dispatch.apply(it) }
