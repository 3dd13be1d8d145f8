/*
 * Forwards app state to tracker as custom keys, a user id, or log lines. The selector, fixed at
 * construction, picks which of six handlers runs. Each handler casts its untyped argument, mostly
 * to an AccountHolder whose value may be null. Missing values are sent as empty strings.
 */
package app.wiring

import app.output.AppEventBase
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.Location
import app.navigation.AccountHolder

class TrackingEventHandler(@JvmField val tracker: ld.b_2,
                           @JvmField val selector: Int) : (Any) -> Unit {

   override fun invoke(p1: Any) {
      // Any selector above 4 falls through to appEvent.
      when (selector) {
         0 -> lifecycle(p1)
         1 -> userLogged(p1)
         2 -> club(p1)
         3 -> classesId(p1)
         4 -> location(p1)
         else -> appEvent(p1)
      }
   }

   private fun lifecycle(systemLifecycle: Any) {
      (systemLifecycle as AppEvent.System.Lifecycle).let {
         tracker.setCustomKey("resumed screen", it.activity.toString())
      }
   }

   private fun location(location: Any) {
      (location as AccountHolder).let {
         tracker.setCustomKey("location", it.value?.toString() ?: "")
      }
   }

   private fun classesId(id: Any) {
      (id as AccountHolder).let {
         tracker.setCustomKey("selected classes id", it.value?.toString() ?: "")
      }
   }

   private fun club(club: Any) {
      (club as AccountHolder).let {
         // Missing club details, club or name all produce an empty string.
         tracker.setCustomKey("selected club", (it.value as ClubDetails?)?.club?.name ?: "")
      }
   }

   private fun userLogged(it: Any) {
      (it as AccountHolder).let {
         val account = it.value as DbAccount?
         tracker.setCustomKey("user_email", account?.email ?: "")
         // The first and last names are joined with one space; with no account the key is set to
         // an empty string.
         val userName = if (account != null) "${account.firstName} ${account.lastName}" else null
         tracker.setCustomKey("user_name", userName ?: "")
         // Empty when there is no account or no id.
         val userId = account?.id?.toString() ?: ""
         // the user id is handed to the tracker's background worker
         tracker.setUserId(userId)
      }
   }

   private fun appEvent(appEvent: Any) {
      // The message is the literal prefix followed by the event's string form.
      val message = "pg ${appEvent as AppEventBase}"
      // log line timestamped relative to the tracker's start time
      tracker.log(message)
   }
}
