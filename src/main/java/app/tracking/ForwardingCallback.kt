/*
 * Adapts EventMapper and other mapper or handler objects to several callback interfaces, including
 * ActivityResultCallback. Each override casts delegate to the type it expects and calls it. apply
 * uses variant to choose the cast for the result, or to replace the delegate's result with a fixed
 * value. A variant that does not fit the delegate surfaces as ClassCastException at call time.
 */
package app.tracking

import app.checkin.scan.ActionMapper
import app.checkin.scan.CheckInScanCallback
import app.checkin.scan.PermissionState
import app.checkin.scan.ScanFailure
import app.checkin.scan.ScanSignal
import app.checkin.scan.ScanSuccess
import app.navigation.ScreenAction
import app.profile.edit.ActionHandler
import app.push.PushEventMapper
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.checkin.qrcode.scanner.CheckInScanQrCodeActivity

// Forwards callbacks to [delegate]; [variant] selects how the result is produced.
class ForwardingCallback(val variant: Int, val delegate: Any) :
  ug.e_2<Any?>, ug.l_2<Any, Any>, ug.m_2<Any>, androidx.activity.result.ActivityResultCallback<Any?>, ug.b_2<Any, Any, Any> {
  /**
   * Passes the value straight to the scan callback.
   */
  override fun accept(p0: Any?) {
    val checkInScanCallback = delegate as CheckInScanCallback
    checkInScanCallback(p0)
  }

  /**
   * Variants 3, 4, 26, 27, 28 and the else branch ignore the delegate's result and return a fixed
   * value; the rest cast it.
   */
  override fun apply(p0: Any): Any {
    return when (variant) {
      2 -> (delegate as EventMapper)(p0) as TrackingState
      3 -> {
        (delegate as EventMapper)(p0)
        ScreenClick
      }
      4 -> {
        (delegate as EventMapper)(p0)
        ActionClick
      }
      5 -> (delegate as EventMapper)(p0) as RouteAction
      6 -> (delegate as ConfigurationSwitchMapper)(p0) as ActivityConfigurationSelectedEvent
      7 -> (delegate as PushEventMapper)(p0) as AppEvent.System.FirebasePush
      11 -> (delegate as EventMapper)(p0) as List<*>
      13 -> (delegate as EventMapper)(p0) as PermissionState
      14 -> (delegate as ActionMapper)(p0) as ScreenAction
      15 -> (delegate as EventMapper)(p0) as Boolean
      16 -> (delegate as EventMapper)(p0) as String
      18 -> (delegate as EventMapper)(p0) as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser
      20 -> (delegate as EventMapper)(p0) as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember
      23 -> (delegate as EventMapper)(p0) as ScanSuccess
      24 -> (delegate as EventMapper)(p0) as List<*>
      25 -> (delegate as EventMapper)(p0) as ScanFailure
      26 -> {
        (delegate as EventMapper)(p0)
        ScanSignal
      }
      27 -> {
        (delegate as EventMapper)(p0)
        Unit
      }
      28 -> {
        (delegate as ActionMapper)(p0)
        true
      }
      else -> {
        (delegate as ActionMapper)(p0)
        false
      }
    }
  }

  override fun onActivityResult(p0: Any?) {
    val activity = delegate as CheckInScanQrCodeActivity
    val granted = p0 as Boolean
    // Starts the interactor only on a true result; false does nothing.
    if (granted) activity.interactor.start()
  }

  /**
   * Uses the delegate as a predicate, so its variant must return a Boolean.
   */
  override fun test(p0: Any): Boolean {
    return (delegate as EventMapper)(p0) as Boolean
  }

  /**
   * The two-argument form delegates to ActionHandler and expects tracking state back.
   */
  override fun apply(p0: Any, p1: Any): Any {
    return (delegate as ActionHandler)(p0, p1) as TrackingState
  }
}
