/*
 * Function class in which caseIndex picks one of 29 fixed mappings from an untyped value to an
 * untyped result. The results include a flag test, a constant, an error result or a sorted member
 * list. Each branch casts p1 to the type it expects, so an input of the wrong type throws
 * ClassCastException. Any index above 28 returns false.
 */
package app.output

import android.content.ContextWrapper
import b6.StringResolver
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.FacilityBookingLink
import com.nortevan.perfectgymgo2.babelgroup.R
import app.result.ActionResult
import app.result.ClubHolder
import g5.EmptyResult
import app.result.ErrorResult
import app.navigation.AccountHolder
import app.navigation.CurrentActivityHolder
import app.wiring.AppProviders

class SystemEventMapper(val caseIndex: Int)  : (Any?) -> Any? {

  override operator fun invoke(p1: Any?): Any? {
    return when (caseIndex) {
        0 -> 1
        1 -> p1 as Int == 1
        2 -> 1
        3 -> p1 as Int == 1
        4 -> {
            p1 as Triple<Boolean, Boolean, Boolean>
            // True only for (true, false, true); for example, (true, true, true) gives false.
            p1.first == true && p1.second == false && p1.third == true
        }
        5 -> p1 as Boolean
        6 -> FlagOutput
        7 -> SaveFacebookLoginDialogShown()
        8 -> Unit
        9 -> {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any?>()
            // Prefer the current context, otherwise fall back to the application
            val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            // Builds the message from the android_error_not_logged resource with an empty argument
            // array; case 27 repeats these same steps.
            ErrorResult(StringResolver.getString(args, args.size, context, R.string.android_error_not_logged))
        }
        10 -> ActionResult((p1 as FacilityBookingLink).url)
        11 -> true
        12 -> false
        // The url is cast to String, so an ActionResult that holds another type throws here.
        13 -> ClubUrlAction((p1 as ActionResult).url as String)
        // True whenever the pair's first element is non-null, whatever the second holds.
        14 -> (p1 as Pair<*, *>).first != null
        15 -> {
            val members = p1 as List<Any?>
            // The provider result is cast and invoked to get the comparator. sortedWith returns a
            // new list and leaves the input unchanged.
            val comparator = (AppProviders.memberComparator() as androidx.room.v0_2).invoke() as Comparator<Any?>
            members.sortedWith(DelegatingComparator(comparator, 0))
        }
        16 -> (p1 as AccountHolder).valueOrEmpty()
        17 -> emptyList<Any?>()
        18 -> emptyList<Any?>()
        19 -> (p1 as ClubHolder).value as List<*>
        20 -> (p1 as AppEvent.User.Classes.AddToFavourites).classId
        21 -> emptyList<Any?>()
        22 -> (p1 as AppEvent.User.Classes.RemoveFromFavourites).classId
        23 -> true
        24 -> false
        25 -> true
        26 -> false
        27 -> {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any?>()
            val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
            ErrorResult(StringResolver.getString(args, args.size, context, R.string.android_error_not_logged))
        }
        28 -> EmptyResult
        else -> false
    }
  }
}
