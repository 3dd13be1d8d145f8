/*
 * Builds a fetch of class participants for one RemoteAccountI by applying the curried
 * classesParticipants helper directly, with no zip and no mapFetchResultToUnit step.
 */
package com.talsatro.nortevan.data.repo.fetchers

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.RemoteAccountI
import com.talsatro.nortevan.data.repo.fetchers.utils.classesParticipants
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

private fun fetchClassesParticipantsForAccount(api: NorteVanApi, db: INewNorteVanDb, account: RemoteAccountI) =
    classesParticipants(api, db)(account)

/**
 * Returns an extension that captures api and db; calling it on an account returns whatever
 * classesParticipants produces, not a unit result.
 */
fun classesParticipantsFetcher(api: NorteVanApi, db: INewNorteVanDb) =
    fun RemoteAccountI.() = fetchClassesParticipantsForAccount(api, db, this)
