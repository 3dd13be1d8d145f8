/*
 * Maps stream values to app events, flags and UI state, choosing the mapping by a numeric kind.
 * Each kind casts the input to the type it expects, so a wrong input type throws
 * ClassCastException. The kinds cover url presence, contact visibility, text checks, dialog state,
 * club filter choice, feature flags, privacy settings, activity lifecycle and booking ids. Any
 * kind not listed returns Unit.
 */
package app.clubs.details

import androidx.datastore.preferences.core.emptyPreferences
import android.app.Activity
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.Lifecycle
import app.clubs.tabs.ContactsHidden
import app.clubs.tabs.ContactsShown
import app.clubs.tabs.EmailChanged
import app.clubs.tabs.PhoneChanged
import app.clubs.tabs.UrlInput
import app.norsalia.ChooseClubs
import app.norsalia.NorsaLiaState
import app.dialog.DialogDismissed
import app.dialog.DialogShown
import app.navigation.DynamicFeatureChecker
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import app.navigation.Screens
import app.navigation.ValueChecks
import app.privacysettings.PrivacyToggles
import app.screens.ScreenClick
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.AccountPrivacySettings
import com.talsatro.nortevan.data.NorsaLiaType
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

// Each kind is a separate small mapping used by a different stream
internal class ClubEventMapper(val kind: Int) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any = when (kind) {
        // ClubUrlViewHolder filters its icon click events through this kind.
        0 -> ValueChecks.isPresent((input as UrlInput).url)
        1 -> ContactsHidden
        2 -> ContactsShown
        // Appends one space, so 'A' becomes "A ".
        3 -> "${input as Char} "
        // Kinds 4 and 6 are true only when the text has a non-whitespace character; "  " gives
        // false.
        4 -> !(input as String).isBlank()
        5 -> PhoneChanged(input as String)
        6 -> !(input as String).isBlank()
        7 -> EmailChanged(input as String)
        8 -> AppEvent.User.Auth.ChangePassword((input as DbAccount).email)
        9 -> true
        10 -> false
        11 -> DialogShown
        12 -> DialogDismissed
        13 -> {
            // Logs the corruption and substitutes empty preferences, so reading can go on instead
            // of failing.
            Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", input as CorruptionException)
            emptyPreferences()
        }
        14 -> NorsaLiaState(input as NorsaLiaType)
        15 -> AppEvent.User.Clubs.ChooseNorsaLia((input as ChooseClubs).filterType)
        16 -> NorsaLiaType.ALL_CLUBS
        17 -> NorsaLiaType.MY_MEMBERSHIP
        18 -> NorsaLiaType.FAVOURITES
        19 -> ChooseClubs(input as NorsaLiaType)
        20 -> AppEvent.User.ChooseScreen(Screens.TARGET, 6)
        21 -> ScreenClick
        // Kinds 22 and 23 check whether one specific feature is enabled in the given feature list.
        22 -> DynamicFeatureChecker.isEnabled(input as List<DynamicFeature>, DynamicFeature.CLASSES)
        23 -> DynamicFeatureChecker.isEnabled(input as List<DynamicFeature>, DynamicFeature.PERFECT_SCORE)
        24 -> {
            val pair = input as Pair<*, *>
            val toggles = pair.first as PrivacyToggles
            val settings = pair.second as AccountPrivacySettings
            // The input is a pair of toggles and settings; the settings are copied with the two
            // toggle values in place of their first two fields.
            AppEvent.User.Settings.UpdatePrivacy(settings.copy(toggles.firstEnabled, toggles.secondEnabled))
        }
        25 -> {
            val pair = input as Pair<*, *>
            // Builds the toggles that kind 24 expects as the first element of its pair.
            PrivacyToggles(pair.first as Boolean, pair.second as Boolean)
        }
        26 -> ScreenHolder(input as Activity)
        // True only for ON_DESTROY; every other lifecycle event gives false.
        27 -> (input as Lifecycle.Event) == Lifecycle.Event.ON_DESTROY
        28 -> {
            // An empty optional, or bookings without details, gives an empty optional id.
            val bookings = (input as OptionalValue<*>).value as FullClassesDetailsWithBookings?
            OptionalValue(bookings?.details?.id)
        }
        else -> Unit
    }
}
