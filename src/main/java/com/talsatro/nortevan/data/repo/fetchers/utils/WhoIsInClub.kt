package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.fetchers.fetchWhoIsInClub
import io.reactivex.Observable

/**
 * How many members are in the home club now: the count of [fetchWhoIsInClub]'s list, for each of
 * its results; a failure stays the same failure.
 */
fun fetchWhoIsInClubState(api: NorteVanApi): TokenI.() -> Observable<FetchDataResult<Int>> = {
    fetchWhoIsInClub(api)(this).map { result ->
        when (result) {
            is FetchDataResult.Success -> FetchDataResult.Success(result.value.size)
            is FetchDataResult.Failure -> FetchDataResult.Failure(result.message, result.cause, result.code, result.retryable)
        }
    }
}
