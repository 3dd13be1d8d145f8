/*
 * Builds a refresh job that, for a TokenI receiver, runs the account, notification settings,
 * privacy settings and family member fetchers against the api and db, and zips their outputs into
 * one result.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.data.repo.fetchers.utils.accountFamilyMembers
import com.talsatro.nortevan.data.repo.fetchers.utils.accountNotificationsSettings
import com.talsatro.nortevan.data.repo.fetchers.utils.accountPrivacySettings
import com.talsatro.nortevan.data.repo.fetchers.utils.accounts
import com.talsatro.nortevan.data.repo.mapFetchResultToUnit
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb
import pg.g_2

/**
 * Zip pairs emissions by position, so a combined result fires only after all four sources emit,
 * and an error from any one of them ends it.
 */
fun accountSettingsFetcher(
    api: NorteVanApi,
    db: INewNorteVanDb
): TokenI.() -> g_2<FetchDataResult<Unit>> = {
    val fetchers = listOf(
        api.accounts(db).invoke(this),
        api.accountNotificationsSettings(db).invoke(this),
        api.accountPrivacySettings(db).invoke(this),
        api.accountFamilyMembers(db).invoke(this)
    )
    // Combines the results of all fetchers into a single result
    io.reactivex.Observable.zip(fetchers, { list -> list.mapFetchResultToUnit() })
}
