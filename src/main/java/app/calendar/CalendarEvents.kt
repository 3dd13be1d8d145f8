package app.calendar

import java.time.LocalDate
import views.TileEvent

/** The home tiles' taps, one event per tile. */
object BuyProductsTileAction : TileEvent
object ClassesEvent : TileEvent
object FacilityTileAction : TileEvent
object ManageMembershipsTileAction : TileEvent
object GenerateQrTileAction : TileEvent
/** The tap on the scan-QR tile. */
object ReferralEvent : TileEvent

/** Which home tiles the selected company offers; manage-memberships is always shown. */
data class CompanyState(
    val showGenerateQr: Boolean,
    val showScanQr: Boolean,
    val showBuyProducts: Boolean,
    val showFacility: Boolean,
    val showCourses: Boolean
)

/** The span a goal's progress is counted over. */
sealed class CalendarPeriod
object CalendarWeek : CalendarPeriod()
object CalendarMonth : CalendarPeriod()

/** A day tapped in the calendar strip. */
data class DayClicked(val date: LocalDate)

/** Sign up or remove the bound family member for the class. */
object FamilyMemberSignUpEvent
object FamilyMemberRemoveEvent

/** Taps in the charges box of a contract. */
object PaymentEvent
object OutstandingChargesEvent
object UpcomingChargesEvent

/**
 * The routes and commands of the charges box on the home screen. Its dismiss and retry buttons (of a
 * failed payment) are the taps the contract details read as OutstandingChargesEvent and UpcomingChargesEvent.
 */
typealias GoToMyChargesRoute = OutstandingChargesEvent
/** The pay button of a charges box: the same tap the contract details read as PaymentEvent. */
typealias OpeningChargePaymentRoute = PaymentEvent
typealias RetryChargePaymentCommand = UpcomingChargesEvent

/** The settings screen's taps on its charges, progress and sign-up boxes. */
object ChargesClicked
object PayClicked
object ChargesInfoClicked
object ProgressDashboardClicked
object FullscreenDialogClosed
object FullscreenDialogConfirmed
object SignUpClicked
object SignUpInfoClosed
