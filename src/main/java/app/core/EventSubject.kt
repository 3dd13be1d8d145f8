// The event stream types under the name the files of this package import.
package app.core

typealias EventSubject<T> = events.EventSubject<T>
typealias EventSource<T> = com.jakewharton.rxrelay2.Relay<T>

fun EventSubject(): events.EventSubject<Any> = events.EventSubject<Any>()
