@file:JvmName("PerfectScoreKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The Perfect Score table fetches under the names GroupTwoFetchFunction (cases 3-4) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [perfectScores] run on [input]. */
fun fetchPerfectScore(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = perfectScores(api, db)(input)

/** [perfectScoreLevels] run on [input]. */
fun fetchPerfectScoreSettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = perfectScoreLevels(api, db)(input)
