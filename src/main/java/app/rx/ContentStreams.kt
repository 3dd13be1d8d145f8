package app.rx

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import io.reactivex.Observable

/**
 * The list each emission carries: a list as it is, the value of an OptionalValue or of a
 * successful fetch; anything else (an empty value, a failure) counts as an empty list.
 */
fun Observable<*>.mapContent(): Observable<List<Any?>> =
    map { item -> listContent(item) }

private fun listContent(item: Any?): List<Any?> = when (item) {
    is List<*> -> item
    is Collection<*> -> item.toList()
    is OptionalValue<*> -> listContent(item.value)
    is FetchDataResult.Success<*> -> listContent(item.value)
    else -> emptyList()
}

/** Drops the emissions that carry no content: an empty OptionalValue. */
fun <T : Any> Observable<T>.filterContent(): Observable<T> =
    filter { item -> !(item is OptionalValue<*> && item.value == null) }
