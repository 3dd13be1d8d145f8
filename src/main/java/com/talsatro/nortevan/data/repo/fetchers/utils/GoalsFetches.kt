@file:JvmName("GoalsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The goal table fetches under the names GroupTwoFetchFunction (cases 1-2) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [goals] run on [input]. */
fun fetchGoals(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = goals(api, db)(input)

/** [goalsProgress] run on [input]. */
fun fetchGoalTypes(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = goalsProgress(api, db)(input)
