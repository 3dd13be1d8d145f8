package app.wiring.readers.g4

import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.ClassesAppOutput
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/** The calendar of the classes screen: the days that have classes. */
class CalendarReads(val datesS: Observable<Any>)

/** The classes filter as the filter dialog reads it: the filter the classes are shown with. */
class FilterReads(val savedFilterS: Observable<Any>)

@Suppress("UNCHECKED_CAST")
private fun anyS(source: Observable<*>): Observable<Any> = source as Observable<Any>

/** The days with classes, from the classes part. */
val AppModelOutput.calendar: CalendarReads
    get() = CalendarReads(anyS(classes.daysWithClassesS))

/** The filter the classes are shown with, as the filter dialog restores it. */
val AppModelOutput.filters: FilterReads
    get() = FilterReads(anyS(classes.currentFilterS))

/** The classes part's current filter. */
val ClassesAppOutput.classFilterS: Observable<Any>
    get() = anyS(currentFilterS)

/** The member's memberships, each with its home club. */
@Suppress("UNCHECKED_CAST")
val AppModelAccount.clubsS: Observable<Any>
    get() = remoteAccountsS.toObservable() as Observable<Any>

/**
 * Hands every item of this stream to the relay [target] (the classes filter's relays hold lists
 * and are typed so).
 */
@Suppress("UNCHECKED_CAST")
fun Observable<Any>.bindTo(target: com.jakewharton.rxrelay2.BehaviorRelay<*>): io.reactivex.disposables.Disposable =
    subscribe { (target as com.jakewharton.rxrelay2.BehaviorRelay<Any>).accept(it) }
