// Restored short names of RxRelay 2 types, as the sources use them. The event subjects, which the files
// also construct directly, are events.EventSubject: a PublishRelay that has a constructor.
package dg

typealias e_2<T> = events.EventSubject<T>
typealias c_2<T> = com.jakewharton.rxrelay2.BehaviorRelay<T>
typealias f_2<T> = com.jakewharton.rxrelay2.Relay<T>
typealias EventSubject<T> = events.EventSubject<T>
typealias EventSource<T> = com.jakewharton.rxrelay2.Relay<T>

fun e_2(): events.EventSubject<Any> = events.EventSubject<Any>()

fun EventSubject(): events.EventSubject<Any> = events.EventSubject<Any>()
