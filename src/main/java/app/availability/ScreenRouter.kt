/*
 * Builds one function object whose behaviour is fixed at construction by an integer selector. Each
 * call casts its argument to the type the chosen branch expects, then returns one of four kinds of
 * value: a converted value, a boolean test, an optional wrapper, or a ChooseScreen navigation
 * event. The view actions it returns, SelectDay and SelectSlot, are the ones defined beside this
 * class. If the argument does not match the branch's type, the call throws ClassCastException.
 */
package app.availability

import app.core.ValueBox
import app.flow.AuthFlow
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import com.talsatro.nortevan.appmodel.AppEvent.User.ChooseScreen as Navigation
import app.rx.Trigger
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.entitiesendpoint.responses.VerifyEmailGoApiDto
import java.time.LocalDate

/** Mapping functions shared by several screens; [id] selects which one runs. */
class ScreenRouter(val id: Int) : (Any?) -> Any? {

    /**
     * Branches that discard the result of their cast still perform it. A mismatched input
     * therefore throws instead of quietly producing the navigation event.
     */
    override fun invoke(o: Any?): Any? = when (id) {
        0 -> SelectDay(o as LocalDate)
        1 -> (o as DateSelected).date
        2 -> SelectSlot((o as SlotItem).startDateTime)
        3 -> {
            o as Trigger
            RefreshAvailability
        }
        4 -> (o as Module) != Module.DISCOVER
        5 -> (o as Module) == Module.CLASSES
        6 -> !(o as Boolean)
        7 -> o as Boolean
        8 -> !(o as Boolean)
        9 -> {
            // The boxed value is read as a String and mapped through fromValue, and the result is
            // wrapped in OptionalValue for the caller.
            val action = VerifyEmailGoApiDto.Action.fromValue((o as ValueBox<*>).value as String)
            OptionalValue(action)
        }
        10 -> {
            val action = o as VerifyEmailGoApiDto.Action
            // The four cases cover Action completely. Every case except LOG_IN calls
            // AuthFlow.prepare() before its result is produced, and ON_LINE_JOIN gives no
            // navigation, so the wrapper holds null.
            val navigation = when (action) {
                VerifyEmailGoApiDto.Action.LOG_IN -> Navigation(Screen.LOGIN_PASSWORD, 6)
                VerifyEmailGoApiDto.Action.PASSWORD_FB -> {
                    AuthFlow.prepare()
                    Navigation(Screen.FIRST_PASSWORD, 6)
                }
                VerifyEmailGoApiDto.Action.SIGN_UP -> {
                    AuthFlow.prepare()
                    Navigation(Screen.FIRST_PASSWORD, 6)
                }
                VerifyEmailGoApiDto.Action.ON_LINE_JOIN -> {
                    AuthFlow.prepare()
                    null
                }
            }
            OptionalValue(navigation)
        }
        11 -> !(o as Boolean)
        12 -> {
            o as Boolean
            Navigation(Screen.MEMBERSHIP, false, true)
        }
        // This is true only when the wrapped value is the Boolean false; a null or true value
        // gives false.
        13 -> (o as OptionalValue<*>).value == false
        14 -> {
            o as OptionalValue<*>
            Navigation(Screen.MEMBERSHIP, 6)
        }
        15 -> !(o as Boolean)
        16 -> {
            o as AppEvent.User.Clubs.ChoosePhoto
            Navigation(Screen.FULLSCREEN_PHOTO, 6)
        }
        17 -> {
            o as AppEvent.User.Classes.ChooseClubClasses
            Navigation(Screen.CLASSES_OF_TYPE, 6)
        }
        18 -> {
            o as AppEvent.User.Clubs.ChooseClubDetails
            Navigation(Screen.CLUB_DETAILS, 6)
        }
        19 -> {
            o as AppEvent.User.Classes.ChooseClassesDetails
            Navigation(Screen.CLASSES_DETAILS, 6)
        }
        20 -> (o as AppEvent.System.StartApplication).clubId
        21 -> {
            o as AppEvent.User.Classes.ChooseClassesForSignup
            Navigation(Screen.CLASSES_SIGNUP, 6)
        }
        22 -> {
            o as AppEvent.User.Classes.ChooseClassesOfTypeDetails
            Navigation(Screen.CLASSES_OF_TYPE_DETAILS, 6)
        }
        23 -> {
            o as AppEvent.User.Referrals.ChooseReferralPrizeDetails
            Navigation(Screen.REFERRALS_PRIZE_DETAILS, 6)
        }
        24 -> {
            o as Trigger
            Navigation(Screen.INTEGRATIONS, 4)
        }
        25 -> {
            o as AppEvent.User.Activities.ChooseActivityDetails
            Navigation(Screen.ACTIVITY_DETAILS, 6)
        }
        26 -> o as Boolean
        27 -> {
            o as AppEvent.User.Activities.SelectActivityTypes
            Navigation(ScreenHolder.activityTypes, 6)
        }
        28 -> {
            o as Trigger
            Navigation(Screen.GOAL, 4)
        }
        else -> {
            // Any id not matched above, including negative ids or ids above 28, lands here. Such
            // ids must therefore receive a RateClasses event, or the cast throws.
            o as AppEvent.User.RateClasses
            Navigation(Screen.CLASSES_RATING, 6)
        }
    }
}
