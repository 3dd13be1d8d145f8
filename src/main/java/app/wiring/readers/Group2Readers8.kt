package app.wiring.readers.g2

import androidx.core.app.NotificationManagerCompat
import app.navigation.AccountHolder
import app.navigation.OptionalValue
import app.output.AppModelOutput
import app.output.ClubsAppOutput
import app.output.SettingsAppOutput
import app.wiring.AppProviders
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.PeopleInClubCount
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/*
 * What the club details, clubs and notification settings models read of the app model (wave 8),
 * under the names they read it by.
 */

/** The signed-in member's account. */
val AppModelOutput.accountS: Observable<Any>
    get() = anyOf(account.userAccountS)

/**
 * The device's location, as the club details model reads it (`locationOutput.locationS`): an
 * OptionalValue, empty until the first location arrives (the details show without a location).
 */
val AppModelOutput.locationOutput: LocationReads
    get() = LocationReads(userLocationS.map<Any> { app.navigation.OptionalValue(it) }.startWith(app.navigation.OptionalValue(null)))

/**
 * Whether the device's location is known, as the clubs model reads it (`locationModel.locationS`):
 * false until the first location arrives.
 */
val AppModelOutput.locationModel: LocationReads
    get() = LocationReads(userLocationS.map<Any> { true }.startWith(false).distinctUntilChanged())

/** The device's location in a holder, empty until the first location arrives. */
val AppModelOutput.availableLocationsS: Observable<AccountHolder>
    get() = userLocationS.map { AccountHolder(it) }.startWith(AccountHolder(null))

/** The units the member chose (the clubs list shows distances in them). */
val AppModelOutput.statusS: Observable<Any>
    get() = unitsS

/**
 * How many people are in the home club now (an OptionalValue of PeopleInClubCount, none while
 * there is no home club), as the club details model reads it with the chosen club.
 */
val ClubsAppOutput.clubsS: Observable<Any>
    get() = Observable.combineLatest(homeClubDetailsS, peopleInClubsS, BiFunction { home: Any, names: Any ->
        OptionalValue(((home as OptionalValue<*>).value as ClubDetails?)?.club?.let { PeopleInClubCount(it.id, (names as List<*>).size) })
    })

/**
 * Whether the app may post notifications, asked of the system each time the settings screen
 * subscribes (nothing in the app model holds it).
 */
val SettingsAppOutput.pushPermissionS: Observable<Boolean>
    get() = Observable.fromCallable {
        NotificationManagerCompat.from(AppProviders.provideApplication.application).areNotificationsEnabled()
    }

/** A location stream under the name its readers use. */
class LocationReads(val locationS: Observable<Any>)

@Suppress("UNCHECKED_CAST")
private fun anyOf(source: Observable<*>): Observable<Any> = source as Observable<Any>
