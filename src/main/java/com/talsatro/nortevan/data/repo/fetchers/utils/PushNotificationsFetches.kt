@file:JvmName("PushNotificationsKt")

package com.talsatro.nortevan.data.repo.fetchers.utils

import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.TokenI
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// The push message table fetches under the names GroupTwoFetchFunction (cases 14) calls them by: each runs the
// table fetch, built from api and db, on the input.

/** [pushNotifications] run on [input]. */
fun fetchPushNotificationSettings(api: NorteVanApi, db: INewNorteVanDb, input: TokenI) = pushNotifications(api, db)(input)
