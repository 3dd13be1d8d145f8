package util

import io.reactivex.Observable

/** The latest values of the four streams, as a list; see app.navigation.combineLatestOf. */
fun combineLatestOf(
    first: Observable<*>,
    second: Observable<*>,
    third: Observable<*>,
    fourth: Observable<*>,
): Observable<List<Any?>> = app.navigation.combineLatestOf(first, second, third, fourth)
