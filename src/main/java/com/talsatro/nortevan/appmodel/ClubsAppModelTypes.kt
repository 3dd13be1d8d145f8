package com.talsatro.nortevan.appmodel

import android.location.Location
import app.refresh.ClubFilterRefreshable
import app.refresh.ClubListRefreshable
import app.refresh.MembershipRefresh
import app.refresh.RefreshAll
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Observable

/*
 * The types and reads of the clubs screen model (clubsScreenModel, ClubsAppModel.kt) under the
 * names it uses.
 */

/** The selected membership: its company and its home club. */
typealias Account = RemoteAccountDetails

/** The feature settings of the member's companies. */
typealias FeatureSettings = List<DbFeatureSetting>

/**
 * A club as the clubs model holds it: a club row of its lists (DbClub), or the club whose details
 * are chosen or are the home club's; its id, its company and where it is.
 */
interface ClubHolder {
    val id: Long
    val companyId: Long?
    val latitude: Double
    val longitude: Double
}

/** Whether the clubs page counts who is in the home club: some company turns the feature on. */
val FeatureSettings.clubsPage: Boolean
    get() = any { it.featureName == DynamicFeature.CLUB_WHO_IS_IN && it.isAvailable }

/** The distance in metres from [location] to the club. */
fun ClubHolder.distanceTo(location: Location): Float {
    val results = FloatArray(1)
    Location.distanceBetween(location.latitude, location.longitude, latitude, longitude, results)
    return results[0]
}

/** A refresh of the club list (its own, its filter's, or everything). */
val AppEvent.User.Refresh.isClubsRefresh: Boolean
    get() = payload == ClubListRefreshable || payload == ClubFilterRefreshable || payload == RefreshAll

/** A refresh of the membership, whose home club this is. */
val AppEvent.User.Refresh.isHomeClubRefresh: Boolean
    get() = payload == MembershipRefresh

/** A refresh of everything the model loads. */
val AppEvent.User.Refresh.isFullRefresh: Boolean
    get() = payload == RefreshAll

/** [item] first, then the items of this stream (RxJava 3's name for startWith). */
fun <T : Any> Observable<T>.startWithItem(item: T): Observable<T> = startWith(item)
