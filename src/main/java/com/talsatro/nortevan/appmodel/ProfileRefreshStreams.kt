/*
 * Reloads the profile when the home or profile screen starts, at most once per minute. Each start
 * is paired with the token, and starts with no token are dropped. The profile service then loads
 * the profile.
 */
package com.talsatro.nortevan.appmodel

import app.output.o5_2
import app.output.t5_2
import app.output.u4_2
import app.output.w5_2
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.util.LifecycleCallbackType
import dg.e_2
import pg.g_2
import pg.o_2
import java.util.concurrent.TimeUnit
import streams.ProfileRefreshModel
import utils.filterPresent
import utils.shareEvents
import utils.withToken
import io.reactivex.Observable

fun createProfileRefreshState(e: e_2<*>, tokenS: g_2<*>, profileService: u4_2, scheduler: o_2): ProfileRefreshModel {
    val type = LifecycleCallbackType.START
    val onStartHomeOrProfile =
        Observable.merge(screenLifecycleStream(e, Screen.PROFILE, type), screenLifecycleStream(e, Screen.HOME, type))
            .throttleFirst(1L, TimeUnit.MINUTES, scheduler)
    val refreshesWithToken = onStartHomeOrProfile.map(w5_2(t5_2(25), 16)).withToken(tokenS).filterPresent()
    // A newer refresh cancels a pending load through switchMapSingle.
    val loadedProfile = refreshesWithToken.switchMapSingle(w5_2(o5_2(3, profileService), 17)).shareEvents()
    return ProfileRefreshModel(loadedProfile)
}
