/*
 * Converts values for the tracking and QR check-in flows: one function object whose integer
 * variant picks the conversion, such as building tracking state, app events, predicates or scan
 * results. Each branch casts its input, so a wrong input type for the chosen variant throws
 * ClassCastException.
 */
package app.tracking

import app.checkin.scan.PermissionResult
import app.checkin.scan.PermissionState
import app.checkin.scan.QrCodeScanned
import app.checkin.scan.ScanDismissed
import app.checkin.scan.ScanEvent
import app.checkin.scan.ScanFailure
import app.checkin.scan.ScanPayload
import app.checkin.scan.ScanQrCodeFamilyMember
import app.checkin.scan.ScanSignal
import app.checkin.scan.ScanSuccess
import app.navigation.ScreenHolder
import app.route.DisabledRouteState
import app.route.EnabledRouteState
import app.route.TrackingButtonState
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.VerifyClubEntranceResult

// Several mapping functions sharing one class; [variant] selects which one runs.
class EventMapper(val variant: Int) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    return when (variant) {
      // Builds tracking state with activities never marked in progress; variant 10 does the same.
      0 -> (p1 as TrackingServiceWithConfigurations).toTrackingState(areActivitiesInProgress = false)
      // Variants 1, 2, 7 and 11 only type-check their input and then yield true.
      1 -> {
        p1 as Long
        true
      }
      2 -> {
        p1 as ActivityConfigurationSelectedEvent
        true
      }
      3 -> !(p1 as Boolean)
      4 -> {
        p1 as ScreenClick
        // Takes the screen from ScreenHolder.screen, not from the click input.
        AppEvent.User.ChooseScreen(ScreenHolder.screen)
      }
      5 -> AppEvent.User.Integrations.DisconnectIntegration(p1 as Long)
      6 -> {
        val event = p1 as ActivityConfigurationSelectedEvent
        AppEvent.User.Integrations.SwitchConfiguration(
          event.activityTypeId,
          event.isEnabled
        )
      }
      7 -> {
        p1 as ActivityConfigurationSelectedEvent
        true
      }
      8 -> !(p1 as Boolean)
      9 -> !(p1 as Boolean)
      10 -> (p1 as TrackingServiceWithConfigurations).toTrackingState(areActivitiesInProgress = false)
      11 -> {
        p1 as ActionClick
        true
      }
      12 -> {
        p1 as Unit
        ScreenClick
      }
      13 -> {
        p1 as Unit
        ActionClick
      }
      // Turns the enabled state into enabling the route and the disabled state into disabling it.
      14 -> when (p1 as TrackingButtonState) {
        EnabledRouteState -> EnableTrackingRoute
        DisabledRouteState -> DisableTrackingRoute
      }
      15 -> (p1 as QrCodeScanned).code
      16 -> PermissionState((p1 as PermissionResult).isGranted)
      17 -> (p1 as PermissionState).isGranted
      18 -> (p1 as ScanPayload).value
      19 -> {
        // Variants 19 and 21 test the member of a (code, member) pair: 19 is true when it has no
        // id, 21 when it has one.
        val (_, member) = p1 as Pair<*, *>
        (member as ScanQrCodeFamilyMember).id == null
      }
      20 -> {
        val pair = p1 as Pair<*, *>
        AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser(pair.first as String)
      }
      21 -> {
        val (_, member) = p1 as Pair<*, *>
        (member as ScanQrCodeFamilyMember).id != null
      }
      // Null names become empty; the display name joins only the names present, so a missing last
      // name leaves just the first.
      22 -> (p1 as List<*>).map { relation ->
        val member = relation as DbFamilyMember
        ScanQrCodeFamilyMember(
          member.id,
          member.firstName.orEmpty(),
          member.lastName.orEmpty(),
          listOfNotNull(member.firstName, member.lastName).joinToString(" ").trim(),
          member.photoUrl
        )
      }
      23 -> {
        // Both the code and the member id must be non-null here, or !! throws
        // NullPointerException.
        val (code, member) = p1 as Pair<*, *>
        val familyMember = member as ScanQrCodeFamilyMember
        AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember(
          (code as String?)!!,
          familyMember.id!!
        )
      }
      24 -> {
        p1 as ScanDismissed
        Unit
      }
      // Variants 25 and 26 split an entrance result by access, and 27 and 28 wrap its message,
      // with null becoming empty.
      25 -> (p1 as VerifyClubEntranceResult).hasAccess
      26 -> !(p1 as VerifyClubEntranceResult).hasAccess
      27 -> ScanSuccess((p1 as VerifyClubEntranceResult).message.orEmpty())
      28 -> ScanFailure((p1 as VerifyClubEntranceResult).message.orEmpty())
      else -> {
        // Any other variant expects a scan event and always yields ScanSignal.
        p1 as ScanEvent
        ScanSignal
      }
    }
  }
}
