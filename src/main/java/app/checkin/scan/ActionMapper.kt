/*
 * Turns one input value from the check-in, family and sign-in flows into an app event, a flag, a
 * sorted list or a wrapped value. The constructor's variant picks a single branch for each
 * instance. Each branch first casts its input to the type it expects, so an instance given the
 * wrong value throws instead of returning. Dialog clicks (11–13) produce the click markers that
 * branches 1, 4 and 2 accept, and branch 14 builds the email/validation pair that branches 17, 18
 * and 20 read. FunctionAdapter wraps instances and casts each result for its stream stage.
 */
package app.checkin.scan

import android.content.ContextWrapper
import androidx.room.v0_2
import app.auth.EmailInput
import app.auth.JoinOnlineClicked
import app.data.FamilyMembersRefresh
import app.flow.StringResolver
import app.forms.ValueHolder
import app.navigation.CurrentActivityHolder
import app.navigation.DynamicFeatureChecker
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import app.output.NameComparator
import app.wiring.AppProviders
import com.talsatro.nortevan.NorteVanApplication
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appmodel.validateEmail
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.RemoteAccountContract
import com.nortevan.perfectgymgo2.babelgroup.R
import dialog.DialogNegativeClick
import dialog.DialogNeutralClick
import dialog.DialogPositiveClick
import membercard.MemberCardItem
import membercard.OpenFamilyScreen
import membercard.RefreshFamily

/**
 * Maps events of the check-in screens; [variant] selects the mapping.
 */
class ActionMapper(val variant: Int) : (Any?) -> Any? {
    /**
     * Shared holders such as the target screen, the current activity and the comparator provider
     * are read on each call, not when the instance is built.
     */
    override fun invoke(p1: Any?): Any? = when (variant) {
        0 -> {
            // Only the cast matters here: any AcceptClicked yields true, and branch 1 likewise
            // turns any DeclineClicked into false.
            p1 as AcceptClicked
            true
        }
        1 -> {
            p1 as DeclineClicked
            false
        }
        2 -> {
            p1 as ChooseScreenClicked
            // The screen is whatever ScreenHolder holds at the moment of the click; branch 24
            // builds the same event for the family-screen click.
            val screen: Screen = ScreenHolder.targetScreen
            AppEvent.User.ChooseScreen(screen)
        }
        3 -> {
            val list = p1 as List<*>
            @Suppress("UNCHECKED_CAST")
            val comparator = (AppProviders.comparatorProvider() as v0_2).invoke() as Comparator<Any?>
            // sortedWith returns a new list and leaves the input unchanged; the comparator is
            // fetched again on every call.
            list.sortedWith(NameComparator(comparator, 3))
        }
        4 -> {
            p1 as OpenSettingsClicked
            AppEvent.User.OpenAppSettings
        }
        5 -> {
            val pair = p1 as Pair<*, *>
            // The first element must be a Boolean; null or any other type throws.
            pair.first as Boolean
        }
        6 -> {
            val list = p1 as List<*>
            DynamicFeatureChecker.isEnabled(list, DynamicFeature.FAMILY_BOOKING)
        }
        7 -> {
            val account = p1 as DbAccount
            val firstName = account.firstName
            val lastName = account.lastName
            val listFirstName = account.firstName
            val listLastName = account.lastName
            // The "you" label is resolved against the current activity when there is one, and
            // otherwise against the application.
            AppProviders.ensureInitialized()
            // An empty argument array formats the string with no placeholders filled.
            val formatArgs = arrayOfNulls<Any>(0)
            var context: ContextWrapper? = CurrentActivityHolder.currentActivity
            if (context == null) {
                context = AppProviders.provideApplication.application
                NorteVanApplication.stateFlag
            }
            // e.g. "Jane Doe (You)"
            val displayName = listOfNotNull(
                listFirstName,
                listLastName,
                StringResolver.concat(
                    "(",
                    StringResolver.format(formatArgs, formatArgs.size, context, R.string.glossary_you),
                    ")"
                )
            ).joinToString(" ").trim()
            // listOfNotNull drops a missing name before joining, so a null first name with last
            // name "Doe" still gives "Doe (You)" after the join.
            FamilyMemberItem(null, firstName, lastName, displayName, null)
        }
        8 -> {
            p1 as FamilyMemberItem
            // The item is only type-checked; the result is always an empty OptionalValue.
            OptionalValue(null)
        }
        9 -> {
            val scanResult = p1 as ScanResult
            val participantId = scanResult.participantId
            // A null participant id is wrapped as-is, so it reaches the consumer as an empty
            // value.
            OptionalValue(participantId)
        }
        10 -> {
            p1 as Unit
            ScreenShown
        }
        11 -> {
            p1 as DialogNegativeClick
            // The negative dialog button declines, the positive one (112) opens settings and the
            // neutral one (116) chooses a screen.
            DeclineClicked
        }
        12 -> {
            p1 as DialogPositiveClick
            OpenSettingsClicked
        }
        13 -> {
            p1 as DialogNeutralClick
            ChooseScreenClicked
        }
        14 -> {
            val input = p1 as EmailInput
            val email = input.email
            val validation = validateEmail(email)
            // Branch 17 returns true only when the second element is null, and branch 20 wraps
            // that second element.
            Pair(email, validation)
        }
        15 -> {
            val value = p1 as String
            OptionalValue(value)
        }
        16 -> {
            val holder = p1 as ValueHolder
            // The held value must be a non-null String, otherwise the cast throws.
            holder.value as String
        }
        17 -> {
            val pair = p1 as Pair<*, *>
            pair.second == null
        }
        18 -> {
            val pair = p1 as Pair<*, *>
            val email = pair.first as String
            AppEvent.User.Auth.EmailProvided(email)
        }
        19 -> {
            val clicked = p1 as JoinOnlineClicked
            val email = clicked.email
            AppEvent.User.Auth.JoinOnline(email)
        }
        20 -> {
            val pair = p1 as Pair<*, *>
            val second = pair.second
            OptionalValue(second)
        }
        // Returns true for exactly 6 and false for any other Int.
        21 -> (p1 as Int) == 6
        22 -> {
            // The Int is discarded; every call yields Unit.
            p1 as Int
            Unit
        }
        23 -> {
            val contracts = p1 as List<*>
            // firstOrNull returns the first matching contract; an empty list or a list with no
            // match gives OptionalValue(null).
            OptionalValue(contracts.firstOrNull {
                val contract = it as RemoteAccountContract
                // The status comparison is exact and case-sensitive.
                contract.status == "Current" && !contract.isAdditional
            })
        }
        24 -> {
            p1 as OpenFamilyScreen
            val screen: Screen = ScreenHolder.targetScreen
            AppEvent.User.ChooseScreen(screen)
        }
        25 -> {
            p1 as RefreshFamily
            val refresh = FamilyMembersRefresh
            AppEvent.User.Refresh(refresh)
        }
        26 -> {
            val item = p1 as MemberCardItem
            AppProviders.ensureInitialized()
            val formatArgs = arrayOfNulls<Any>(0)
            var context: ContextWrapper? = CurrentActivityHolder.currentActivity
            if (context == null) {
                context = AppProviders.provideApplication.application
                NorteVanApplication.stateFlag
            }
            val you = StringResolver.format(formatArgs, formatArgs.size, context, R.string.glossary_you)
            val id = item.id
            val firstName = item.firstName
            val lastName = item.lastName
            val email = item.email
            val phone = item.phone
            val photoUrl = item.photoUrl
            val cardNumber = item.cardNumber
            // Every argument except the second and third is copied from the input item; the second
            // is the resolved "you" text.
            MemberCardItem(id, you, null, firstName, lastName, email, phone, photoUrl, cardNumber)
        }
        27 -> {
            val list = p1 as List<*>
            @Suppress("UNCHECKED_CAST")
            val comparator = (AppProviders.comparatorProvider() as v0_2).invoke() as Comparator<Any?>
            // Same as branch 3, but NameComparator is given 4 instead of 3.
            list.sortedWith(NameComparator(comparator, 4))
        }
        28 -> {
            p1 as RefreshFamily
            true
        }
        else -> {
            // Every variant not listed, including 29 and negative numbers, lands here and needs a
            // Unit input.
            p1 as Unit
            OpenFamilyScreen
        }
    }
}
