package com.talsatro.nortevan.data.repo

import io.reactivex.Observable

/**
 * What DataRepo gives back for one kind of fetch: the results, one per request, and whether a
 * request is under way. [I] names the receiver (TokenI, CompanyI ...) the fetch ran on.
 */
interface FetchOutputI<I, R> {
    val streamS: Observable<R>
    val isLoadingS: Observable<Boolean>
}
