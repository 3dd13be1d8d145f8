// Readable name of io.reactivex.Observable, as the sources import it.
package app.reactive

typealias EventStream<T> = io.reactivex.Observable<T>
