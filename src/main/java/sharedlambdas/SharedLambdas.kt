package sharedlambdas

import app.checkin.CheckInCompanySelectEvent
import app.navigation.OptionalValue
import app.registration.RegistrationMapper
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import integrations.IntegrationEvent

/**
 * Single-argument mappings of the check-in and integrations models; [kind] selects the mapping.
 * Only the cases the models are wired with here exist; another kind throws.
 */
class SharedLambdas(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The member's clubs (DbClub rows) as the rows of the check-in club list.
        4 -> (value as List<*>).map { (it as DbClub).let { club -> ClubItem(club.id, club.name) } }
        // The club picked for check-in: its entry code is generated next.
        5 -> AppEvent.User.CheckInUserGenerateQrCode((value as clubs.ui.ClubIdSource).clubId)
        // Every event of the integrations screen becomes the app event it stands for.
        8 -> RegistrationMapper().integrationEventMapper(value as IntegrationEvent)
        // New integration details: a change that ends what was running (false).
        26 -> false
        // The confirmed and the refused disconnect (ManageIntegrationsClickUiEvent) reach the details' reducer as they are.
        27, 28 -> value
        // The confirmed disconnect, read with the details: the id of the service to disconnect.
        29 -> OptionalValue(((value as Pair<*, *>).second as TrackingServiceWithConfigurations).trackingService?.id)
        else -> throw IllegalArgumentException("No shared mapping $kind")
    }
}
