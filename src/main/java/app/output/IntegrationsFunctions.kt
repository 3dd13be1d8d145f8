/*
 * Maps values through one of 30 branches, picked by the selector fixed at construction, so a
 * single class can serve as many different Function1 instances. Each branch casts its argument and
 * throws ClassCastException on a mismatch. Integration branches check connection flags, find a
 * chosen integration in a TrackingService list by id, and test for OAuth1 services that have an
 * auth URL. Response branches turn RequestTokenResponse and ConnectIntegrationResponse into
 * ActionResult, EmptyResult or ErrorResult. Notification branches count unread items or navigate
 * to the details screen. Error texts come from string resources, resolved against the current
 * activity or against the application when no activity is set.
 */
package app.output

import android.content.ContextWrapper
import app.navigation.CurrentActivityHolder
import app.navigation.OptionalValue
import app.navigation.ScreenHolder
import app.result.ActionResult
import app.result.AuthFailure
import app.result.ClubHolder
import app.result.EmptyResult
import app.result.ErrorResult
import app.strings.StringResolver
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.ConnectIntegrationResponse
import com.talsatro.nortevan.data.DbPushNotification
import com.talsatro.nortevan.data.EmptyResponse
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.RequestTokenResponse
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.nortevan.perfectgymgo2.babelgroup.R

class IntegrationsFunctions(val selector: Int) : Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = when (selector) {
    0 -> {
      p1 as AuthFailure
      false
    }
    1 -> {
      p1 as AppEvent.User.Integrations.SwitchConfiguration
      true
    }
    2 -> {
      p1 as AuthFailure
      false
    }
    3 -> {
      p1 as TrackingService
      // The comparison is case-sensitive, so only an authMethod of exactly "OAuth1" with a
      // non-null authUrl gives true.
      p1.authMethod == "OAuth1" && p1.authUrl != null
    }
    4 -> {
      p1 as ClubHolder
      p1.value as TrackingServiceWithConfigurations
    }
    5 -> {
      p1 as AppEvent.User.Integrations.ChooseIntegration;
      !p1.connected
    }
    6 -> {
      p1 as OptionalValue<*>
      p1.value == null
    }
    7 -> {
      p1 as AppEvent.User.Integrations.ChooseIntegration
      Unit
    }
    8 -> {
      p1 as OptionalValue<*>
      p1.value != null
    }
    9 -> {
      p1 as AppEvent.User.Integrations.ChooseIntegration;
      !p1.connected
    }
    10 -> {
      p1 as Pair<*, *>
      val a = p1.first as AppEvent.User.Integrations.ChooseIntegration
      val b = p1.second as List<*>?
      b!!.firstOrNull { (it as TrackingService).id == a.integrationId } as TrackingService?
    }
    11 -> {
      p1 as TrackingService
      OptionalValue(p1)
    }
    12 -> {
      p1 as AppEvent.User.Integrations.ChooseIntegration;
      !p1.connected
    }
    13 -> {
      p1 as AppEvent.User.Integrations.ChooseIntegration
      p1.connected
    }
    14 -> {
      p1 as TrackingService
      p1.id
    }
    15 -> {
      p1 as AppEvent.User.Integrations.ChooseIntegration
      p1.integrationId
    }
    16 -> {
      p1 as AppEvent.User.Integrations.ChooseIntegration
      p1.connected
    }
    17 -> {
      p1 as Unit
      // Called before provideApplication is read, because that is the fallback context.
      AppProviders.ensureInitialized()
      val args = arrayOf<Any>()
      // Falls back to the application when no activity context is available
      val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
      // args is empty, so the message is resolved without format arguments.
      Notify(StringResolver.getString(args, args.size, context, R.string.android_error_not_logged), null)
    }
    18 -> {
      p1 as ActionResult
      NavigateCommand(ScreenHolder.successScreen, true)
    }
    19 -> {
      p1 as TrackingService
      true
    }
    20 -> {
      p1 as EmptyResponse
      EmptyResult
    }
    21 -> {
      p1 as RequestTokenResponse
      val requestToken = p1.requestToken
      // A missing request token gives an ErrorResult with the not-logged message instead of an
      // ActionResult.
      if (requestToken != null) {
        ActionResult(requestToken)
      } else {
        AppProviders.ensureInitialized()
        val args = arrayOf<Any>()
        val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        ErrorResult(StringResolver.getString(args, args.size, context, R.string.android_error_not_logged))
      }
    }
    22 -> {
      p1 as ConnectIntegrationResponse
      if (p1.isSuccess) {
        EmptyResult
      } else {
        AppProviders.ensureInitialized()
        val args = arrayOf<Any>()
        val context: ContextWrapper = CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application
        ErrorResult(StringResolver.getString(args, args.size, context, R.string.android_error_authentication))
      }
    }
    23 -> {
      p1 as EmptyResponse
      // Unlike selector 20, which maps EmptyResponse to EmptyResult, this branch wraps the
      // EmptyResponse object itself as the ActionResult payload.
      ActionResult(EmptyResponse)
    }
    24 -> {
      p1 as AuthFailure
      false
    }
    25 -> {
      p1 as List<*>
      // Counts entries whose isRead is false; for three notifications with one read, the result is
      // 2.
      p1.filter { !(it as DbPushNotification).isRead }.size
    }
    26 -> {
      p1 as OptionalValue<*>
      OptionalValue((p1.value as RemoteAccountDetails?)?.remoteId)
    }
    27 -> {
      p1 as AppEvent.User.Notifications.ChooseNotificationDetails
      p1.notificationId
    }
    28 -> {
      p1 as AppEvent.User.Notifications.ChooseNotificationDetails
      NavigateCommand(Screen.NOTIFICATION_DETAILS)
    }
    else -> {
      // Every selector outside 0 to 28 arrives here and expects a MarkAllNotificationsAsRead
      // event.
      p1 as AppEvent.User.Notifications.MarkAllNotificationsAsRead
      Unit
    }
  }
}
