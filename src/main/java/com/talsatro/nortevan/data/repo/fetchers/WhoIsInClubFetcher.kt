package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.FetchDataRepo
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.getFromApi
import io.reactivex.Observable

/**
 * The names of the members in the home club now, as the server lists them: each trigger reads the
 * list again, past the API's throttle, and nothing is saved.
 */
fun fetchWhoIsInClub(api: NorteVanApi): TokenI.() -> Observable<FetchDataResult<List<String>>> = {
    getFromApi({ token ->
        api.getData(token, FetchDataRepo.WHO_IS_IN_HOME_CLUB, true)
            .toSingle(emptyList())
            .map { rows -> rows.mapNotNull { it["name"] as? String } }
    }, emptyList())
}
