/*
 * Builds, for a remote account, one Observable zipping five fetch helpers that share the same api
 * and db. Nothing is fetched until the returned receiver function is invoked.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.RemoteAccountI
import com.talsatro.nortevan.data.repo.fetchers.utils.accountNotificationsSettings
import com.talsatro.nortevan.data.repo.fetchers.utils.accountPrivacySettings
import com.talsatro.nortevan.data.repo.fetchers.utils.accounts
import com.talsatro.nortevan.data.repo.fetchers.utils.featureSettings
import com.talsatro.nortevan.data.repo.fetchers.utils.remoteAccounts
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

/**
 * Zip emits only once every source has emitted, and passes their values in list order to
 * mapFetchResultToUnit. An error from any one source ends the combined stream.
 */
fun loginDataFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
) = fun RemoteAccountI.() =
    // Combines the fetches into one result
    io.reactivex.Observable.zip(
        listOf(
            accounts(api, db)(this),
            accountNotificationsSettings(api, db)(this),
            accountPrivacySettings(api, db)(this),
            featureSettings(api, db)(this),
            remoteAccounts(api, db)(this)
        ),
        { list -> mapFetchResultToUnit(list) },
    )
