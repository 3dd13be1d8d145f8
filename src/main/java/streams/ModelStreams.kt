package streams

import app.navigation.OptionalValue
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/** Each item of this stream with the latest item of [other] at that moment; items before [other]'s first are dropped. */
fun <T : Any, U : Any> Flowable<T>.pairWithLatest(other: Flowable<U>): Flowable<Pair<T, U>> =
    withLatestFrom(other, BiFunction { item: T, latest: U -> item to latest })

/** The values of the present OptionalValues of [source] (other items pass as they are); empty ones are dropped. */
fun presentValues(source: Flowable<*>): Flowable<Any> =
    source.filter { it !is OptionalValue<*> || it.value != null }
        .map { if (it is OptionalValue<*>) it.value!! else it }
