package rx

import io.reactivex.Observable
import java.util.Optional

/** The values of the present [Optional] items; empty ones are dropped. */
fun <T : Any> Observable<out Optional<T>>.filterPresent(): Observable<T> =
    filter { it.isPresent }.map { it.get() }
