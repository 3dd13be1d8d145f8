/*
 * Holds many small conversions in one class, chosen by kind. Most turn a UI or data value into a
 * screen event or booking request, some reshape data such as participant lists, accounts or clubs,
 * and a few return a Boolean for use as a filter. Each branch casts its input to the one type it
 * expects and throws on anything else. Kind 28 is the last numbered case, and every other kind,
 * including negatives, is treated as a SelectTab and returns its tab.
 */
package app.classes

import app.accounts.selectedAccountHolder
import app.booking.result.BookingResult
import app.booking.state.BookingConfirmation
import app.booking.state.StartBooking
import app.booking.state.StartCancelling
import app.booking.state.StartWaitlisting
import app.booking.state.Summary
import app.booking.state.ToggleSetting
import app.classes.actions.CloseAction
import app.classes.actions.RetryAction
import app.loading.LoadEntityResult
import app.navigation.AccountHolder
import app.products.state.SelectTab
import app.settings.SettingChange
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.FormValidation
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbClassesParticipant
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.toClassParticipant
import dialog.NotificationsEvent
import dialog.ReferralsEvent
import dialog.SettingsToggleEvent

class MappingFunction(@JvmField val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as OverlappingDialogDismissed
                return AppEvent.User.Classes.HideOverlappingDialog
            }
            1 -> {
                // Converts each DbClassesParticipant in order, so an empty list gives an empty
                // list, and a null element fails the cast.
                val participants = (p1 as List<*>).map { participant ->
                    participant as DbClassesParticipant
                    participant.toClassParticipant()
                }
                return participants
            }
            2 -> {
                // Both halves of the pair must be non-null, because the !! throws
                // NullPointerException before selectedAccountHolder is called.
                val account = (p1 as Pair<*, *>).let { (holder, account) ->
                    selectedAccountHolder(
                        holder!! as AccountHolder,
                        account!! as DbAccount
                    )
                }
                return account
            }
            3 -> {
                // True only when the first half is a Summary and the second a BookingConfirmation.
                // A null in either half gives false, never an exception.
                val what = (p1 as Pair<*, *>).let { (first, second) ->
                    first is Summary && second is BookingConfirmation
                }
                return what
            }
            4 -> {
                p1 as Unit
                return AddToCalendarClicked
            }
            5 -> {
                p1 as Unit
                return OverlappingDialogDismissed
            }
            6 -> {
                // Referrals maps to true and notifications to false. Because the when has no else
                // branch, these two must cover every SettingsToggleEvent for it to compile, and
                // kinds 11, 17 and 18 split the same way.
                return when (p1 as SettingsToggleEvent) {
                    ReferralsEvent -> {
                        SettingChangeRequested(SettingChange(true))
                    }
                    NotificationsEvent -> {
                        SettingChangeRequested(SettingChange(false))
                    }
                }
            }
            7 -> {
                p1 as Unit
                return ShareClicked
            }
            8 -> {
                p1 as Unit
                return ShowOnMapClicked
            }
            9 -> {
                p1 as BookingResult
                return BookingFinished
            }
            10 -> {
                p1 as TrainerBoxClicked
                return ShowTrainerDetails
            }
            11 -> {
                return when (p1 as SettingsToggleEvent) {
                    ReferralsEvent -> {
                        ToggleSetting(true)
                    }
                    NotificationsEvent -> {
                        ToggleSetting(false)
                    }
                }
            }
            12 -> {
                p1 as RetryAction
                return RetryClicked
            }
            13 -> {
                return BookingActionRequested(p1 as StartCancelling)
            }
            14 -> {
                return BookingActionRequested(p1 as StartBooking)
            }
            15 -> {
                return BookingActionRequested(p1 as StartWaitlisting)
            }
            16 -> {
                p1 as CloseAction
                return CloseClicked
            }
            17 -> {
                return when (p1 as SettingsToggleEvent) {
                    ReferralsEvent -> {
                        FavouriteSwitchedOn
                    }
                    NotificationsEvent -> {
                        FavouriteSwitchedOff
                    }
                }
            }
            18 -> {
                return when (p1 as SettingsToggleEvent) {
                    ReferralsEvent -> {
                        RemindersSwitchedOn
                    }
                    NotificationsEvent -> {
                        RemindersSwitchedOff
                    }
                }
            }
            19 -> {
                p1 as Unit
                return TrainerBoxClicked
            }
            20 -> {
                val p = p1 as LoadEntityResult
                return p.value
            }
            21 -> {
                val email = p1 as String
                // The email is wrapped in a ResetPassword event and read back before validation.
                // The result pairs the raw email with the error, which is the shape that kind 23
                // tests for a null error and kind 24 turns back into a ResetPassword event.
                val error = FormValidation.validate(AppEvent.User.Auth.ResetPassword(email).email)
                return Pair(email, error)
            }
            22 -> {
                // Wraps the pair's second half and ignores the first.
                return AccountHolder((p1 as Pair<*, *>).second)
            }
            23 -> {
                return (p1 as Pair<*, *>).second == null
            }
            24 -> {
                return AppEvent.User.Auth.ResetPassword((p1 as Pair<*, *>).first as String)
            }
            25 -> {
                // True only for exactly 6, and any other integer gives false.
                return (p1 as Int) == 6
            }
            26 -> {
                // Kinds 26 and 27 only check the input type and always return Unit.
                p1 as Int
                return Unit
            }
            27 -> {
                p1 as Throwable
                return Unit
            }
            28 -> {
                val club = p1 as DbClub
                // Only the club's id and name are carried over, and the remaining three fields get
                // fixed values.
                return ClubItem(club.id, club.name, false, "", null)
            }
            else -> {
                return (p1 as SelectTab).tab
            }
        }
    }
}
