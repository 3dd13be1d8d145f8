/*
 * Runs one of many small cast-and-transform steps, so a single class can stand in for many
 * different Function1 lambdas. The selector fixed at construction picks the branch that every
 * invoke call runs. Each branch casts its argument to the type it expects and throws
 * ClassCastException when given anything else. Branches wrap club ids from events or account
 * details in OptionalValue, check lists of accounts for a selected entry, map events or failures
 * to fixed flags or settings, and turn ActionResult into a success-screen NavigateCommand. Any
 * selector outside 0 to 28, including negative ones, falls through to the EmptyResponse branch.
 */
package app.output

import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import app.result.ActionResult
import app.result.AuthFailure
import app.result.BookingWithId
import app.result.ClubHolder
import app.result.EmptyInput
import app.result.EmptyResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.RemoteAccountDetails

class ClubsAccountsFunctions(val selector: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = when (selector) {
    0 -> {
      p1 as AppEvent.User.Clubs.ChooseClubDetails
      OptionalValue(listOf(p1.clubId))
    }
    1 -> {
      p1 as OptionalValue<*>
      SelectedClubIds(p1.value as List<Long>)
    }
    2 -> {
      p1 as OptionalValue<*>
      val account = p1.value as RemoteAccountDetails?
      OptionalValue(account?.let { listOf(it.homeClubId) })
    }
    3 -> {
      p1 as AppEvent.User.SelectClubIdList
      OptionalValue(p1.clubIds)
    }
    4 -> {
      p1 as BookingWithId
      p1.value as List<*>
    }
    5 -> {
      p1 as List<*>
      p1.any { (it as DbRemoteAccount).isSelected }
    }
    6 -> {
      p1 as List<*>
      p1.any { (it as RemoteAccountDetails).isSelected }
    }
    7 -> {
      p1 as Pair<*, *>
      // Both elements must be Booleans, and the second is read only when the first is false; for
      // (false, true) the result is true.
      p1.first as Boolean || p1.second as Boolean
    }
    8 -> {
      p1 as List<*>
      // Takes the first selected account; when the list is empty or nothing is selected, the
      // wrapped value is null.
      OptionalValue(p1.firstOrNull { (it as RemoteAccountDetails).isSelected })
    }
    9 -> {
      p1 as OptionalValue<*>
      OptionalValue((p1.value as RemoteAccountDetails?)?.companyId)
    }
    10 -> {
      p1 as BookingWithId
      p1.value as List<*>
    }
    11 -> {
      p1 as List<*>
      OptionalValue(p1.firstOrNull { (it as DbRemoteAccount).isSelected })
    }
    12 -> {
      p1 as OptionalValue<*>
      OptionalValue((p1.value as DbRemoteAccount?)?.companyId)
    }
    13 -> {
      p1 as BookingWithId
      Unit
    }
    14 -> {
      p1 as ClubHolder
      OptionalValue(p1.value)
    }
    15 -> {
      p1 as ClubHolder
      p1.value as List<*>
    }
    16 -> {
      p1 as Unit
      emptyList<Any>()
    }
    17 -> {
      p1 as ClubHolder
      p1.value as DbTorraVioDialogSettings
    }
    18 -> {
      p1 as Unit
      // Selector 20 builds the same settings with false after an update event, while this branch
      // builds them with true from Unit.
      DbTorraVioDialogSettings(true)
    }
    19 -> {
      p1 as AppEvent.User.Settings.UpdatePrivacy
      true
    }
    20 -> {
      p1 as AppEvent.User.Settings.UpdateTorraVioDialogSettings
      DbTorraVioDialogSettings(false)
    }
    21 -> {
      p1 as EmptyInput
      OptionalValue(null)
    }
    22 -> {
      p1 as AuthFailure
      Unit
    }
    23 -> {
      p1 as Unit
      OptionalValue(null)
    }
    24 -> {
      p1 as AppEvent.User.Settings.UpdateNotifications
      true
    }
    25 -> {
      p1 as AuthFailure
      false
    }
    26 -> {
      p1 as ActionResult
      NavigateCommand(ScreenHolder.successScreen, true)
    }
    27 -> {
      p1 as AuthFailure
      false
    }
    28 -> {
      p1 as ActionResult
      NavigateCommand(ScreenHolder.successScreen, true)
    }
    else -> {
      p1 as EmptyResponse
      EmptyResult
    }
  }
}
