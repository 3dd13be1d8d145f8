/*
 * Turns one untyped argument into an app event, a screen event, a boolean or an OptionalValue
 * wrapper, depending on the case number fixed when the instance is built. The instance holds only
 * that number, so the same object gives the same mapping on every call and keeps no state between
 * calls. Each case needs its own argument type: the mapper must be paired with a value of the type
 * its case casts to, or the call throws ClassCastException.
 */
package app.wiring

import app.wiring.AppProviders as AppGlobals
import app.clubs.map.ClubDetailsRequested
import app.clubs.map.ClubPicked
import app.clubs.map.NorsaLiaRequested
import app.clubs.map.ClubsListRequested
import app.clubs.map.MapAreaChanged
import app.menu.MenuItemClicked
import app.navigation.DynamicFeatureChecker
import app.navigation.OptionalValue
import app.navigation.PermissionChange
import app.refresh.RefreshSource
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.appmodel.AppEvent
import app.output.AppEventBase
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.data.LocationArea
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.toAccount

// Single-argument mappings shared by several models; caseIndex selects the mapping.
class AppEventMapper(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each branch casts value with as, so a value of the wrong type throws ClassCastException.
     * Cases 11, 12, 16, 17, 20, 21, 23, 27 and 28 ignore value entirely. Any index outside 0 to
     * 28, negatives included, falls to the else branch.
     */
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> { val permissionChange = value as PermissionChange; with(NorteVanApplication.zeroValue) { AppEvent.System.PermissionUpdate(permissionChange) } }
        1 -> { val location = value as Location; with(NorteVanApplication.zeroValue) { AppEvent.System.LocationUpdate(location) } }
        2 -> { val isOnline = value as Boolean; with(NorteVanApplication.zeroValue) { AppEvent.System.NetworkStatusUpdate(isOnline) } }
        // Cases 3 and 4 are predicates: they are true for every event except lifecycle events (3)
        // or location updates (4).
        3 -> { val appEvent = value as AppEventBase; with(NorteVanApplication.zeroValue) { appEvent !is AppEvent.System.Lifecycle } }
        4 -> { val appEvent = value as AppEventBase; with(NorteVanApplication.zeroValue) { appEvent !is AppEvent.System.LocationUpdate } }
        // Case 5 is true only for 0. Case 6 is true for any index but -1, so 3 gives true and -1
        // gives false.
        5 -> { val index = value as Int; index == 0 }
        6 -> { val index = value as Int; index != -1 }
        7 -> { val clubId = value as Long; ClubPicked(clubId) }
        // -1L stands for no club: clubId 42 gives true, -1 gives false.
        8 -> { val event = value as ClubDetailsRequested; event.clubId != -1L }
        // When enabled is false, this calls AppGlobals.onDisabled as a side effect. The result is
        // false either way.
        9 -> { val enabled = value as Boolean; if (!enabled) AppGlobals.onDisabled(); false }
        10 -> { val event = value as ClubDetailsRequested; AppEvent.User.Clubs.ChooseClubDetails(event.clubId) }
        11 -> AppEvent.User.ChooseScreen(Screen.CLUBS, false, true)
        12 -> AppEvent.User.ChooseScreen(Screen.CLUBS_FILTER, true, false)
        13 -> { val event = value as MapAreaChanged; OptionalValue(event.area) }
        14 -> { val event = value as ClubPicked; OptionalValue(event.clubId) }
        15 -> { val location = value as LocationArea; MapAreaChanged(location) }
        16 -> ClubsListRequested
        17 -> NorsaLiaRequested
        18 -> { val features = value as List<DynamicFeature>; DynamicFeatureChecker.hasFeature(features, DynamicFeature.PAYMENTS_PRODUCTS) }
        19 -> { val source = value as RefreshSource; AppEvent.User.Refresh(source) }
        20 -> AppEvent.User.ShowTerms
        21 -> AppEvent.User.Auth.Logout
        22 -> { val event = value as MenuItemClicked; AppEvent.User.ChooseScreen(event.screen) }
        23 -> false
        24 -> { val features = value as List<DynamicFeature>; DynamicFeatureChecker.hasFeature(features, DynamicFeature.DIGITAL_MEMBER_CARD) }
        // Takes the first account with isSelected set. An empty list, or one with no selected
        // account, yields an OptionalValue holding null.
        25 -> { val accounts = value as List<RemoteAccountDetails>; OptionalValue(accounts.find { it.isSelected }) }
        // An empty input stays empty: a null account gives a null remoteId instead of throwing.
        26 -> { val account = value as OptionalValue<RemoteAccountDetails>; OptionalValue(account.value?.remoteId) }
        27 -> true
        28 -> false
        else -> { val dbAccount = value as OptionalValue<DbAccount>; OptionalValue(dbAccount.value?.toAccount()) }
    }
}
