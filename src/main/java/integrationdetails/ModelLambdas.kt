package integrationdetails

import app.checkin.scan.FamilyMemberItem
import app.checkin.scan.QrCodeScannedEvent
import app.checkin.scan.ScanFailure
import app.checkin.scan.ScanSuccess
import checkinscan.NoSelection
import checkinscan.ScannerVisibilityUiEvent
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import com.talsatro.nortevan.data.VerifyClubEntranceResult

/**
 * Single-argument lambdas of the integration details model (0 to 11) and the check-in scan model
 * (17 to 29); [kind] selects one. Filters return a Boolean.
 */
class ModelLambdas(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The details shown once no request is running: the service and its configurations, no
        // dialog, not busy.
        0 -> (value as TrackingServiceWithConfigurations).let {
            IntegrationDetailsViewState(it.trackingService, it.activitiesConfigurations, false, false)
        }
        // A disconnect request puts the screen in progress.
        1 -> true
        // A tapped configuration is a change that waits for the next details.
        2 -> {
            value as ServiceClickUiEvent
            true
        }
        // New details (false) end the running disconnect.
        3 -> value == false
        // Closing the screen goes back to the integrations (the screen is finished).
        4 -> (value as CloseClickUiEvent).let { AppEvent.User.ChooseScreen(Screen.INTEGRATIONS, keepBackstack = false) }
        // The disconnect request (the service's id): the app model disconnects the integration.
        5 -> AppEvent.User.Integrations.DisconnectIntegration(value as Long)
        // A tapped configuration (by its id) is switched on or off for the service.
        6 -> (value as ServiceClickUiEvent).let {
            AppEvent.User.Integrations.SwitchConfiguration(it.activityTypeId, it.isEnabled)
        }
        // A tap makes the screen busy until the details change.
        7 -> {
            value as ServiceClickUiEvent
            true
        }
        // New details (false) end the busy time.
        8 -> value == false
        // Only new details (false) rebuild the expanded state.
        9 -> value == false
        // The changed details, shown with nothing running.
        10 -> ((value as Pair<*, *>).second as TrackingServiceWithConfigurations).let {
            IntegrationDetailsViewState(it.trackingService, it.activitiesConfigurations, false, false)
        }
        // The remove button asks for the confirmation; the reducer applies it to the details.
        11 -> value as ConnectIntegrationClickUiEvent
        // Whether the scanner is shown.
        17 -> (value as ScannerVisibilityUiEvent).isVisible
        // The text of the scanned club code (CloseScannerUiEvent).
        18 -> (value as QrCodeScannedEvent).rawValue
        // The code was scanned for the account holder (the participant without a relation id).
        19 -> participant(value).relationId == null
        20 -> AppEvent.User.CheckInVerifyClubEntranceByQrCodeForUser(code(value))
        // The code was scanned for a family member.
        21 -> participant(value).relationId != null
        23 -> AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember(code(value), participant(value).relationId!!)
        // The family members as rows of the participant list.
        22 -> (value as List<*>).map { familyMemberItem(it) }
        // The scan reducer reads the event as it is.
        24 -> value
        // The club let the member in.
        25 -> hasAccess(value)
        // The club refused the member, or the check failed.
        26 -> !hasAccess(value)
        27 -> ScanSuccess(((value as FetchDataResult.Success<*>).value as VerifyClubEntranceResult).message.orEmpty())
        28 -> ScanFailure(
            when (value) {
                is FetchDataResult.Success<*> -> (value.value as VerifyClubEntranceResult).message
                else -> (value as FetchDataResult.Failure<*>).message
            }.orEmpty()
        )
        // Choosing another participant hides the last result.
        29 -> NoSelection
        else -> throw IllegalArgumentException("No model lambda $kind")
    }

    private fun code(pair: Any?) = (pair as Pair<*, *>).first as String

    private fun participant(pair: Any?) = (pair as Pair<*, *>).second as FamilyMemberItem

    private fun hasAccess(result: Any?) =
        result is FetchDataResult.Success<*> && (result.value as VerifyClubEntranceResult).hasAccess

    private fun familyMemberItem(member: Any?): FamilyMemberItem = when (member) {
        is FamilyMember -> item(member.relationId, member.firstName, member.lastName, member.photoUrl)
        else -> (member as DbFamilyMember).let { item(it.id, it.firstName, it.lastName, it.photoUrl) }
    }

    private fun item(relationId: Long, firstName: String?, lastName: String?, photoUrl: String?) =
        FamilyMemberItem(
            relationId,
            firstName.orEmpty(),
            lastName.orEmpty(),
            listOfNotNull(firstName, lastName).joinToString(" ").trim(),
            photoUrl
        )
}
