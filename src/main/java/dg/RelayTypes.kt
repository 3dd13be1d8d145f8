// Restored short names of RxRelay 2 types, as the sources use them.
package dg

typealias e_2<T> = com.jakewharton.rxrelay2.PublishRelay<T>
typealias c_2<T> = com.jakewharton.rxrelay2.BehaviorRelay<T>
typealias f_2<T> = com.jakewharton.rxrelay2.Relay<T>
typealias EventSubject<T> = com.jakewharton.rxrelay2.PublishRelay<T>
typealias EventSource<T> = com.jakewharton.rxrelay2.Relay<T>
