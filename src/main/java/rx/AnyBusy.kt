package rx

import io.reactivex.Observable

/** Like the Boolean [anyOf], over busy flags typed loosely: true while any source's latest value is true. */
@JvmName("anyOfFlags")
fun anyOf(vararg sources: Observable<out Any>): Observable<Boolean> =
    Observable.combineLatest(sources.toList()) { values -> values.any { it == true } }
