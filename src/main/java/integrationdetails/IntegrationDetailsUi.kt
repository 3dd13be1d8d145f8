package integrationdetails

import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.TrackingService

/**
 * The integration details screen: the service, the configurations of its activities, whether the
 * disconnect confirmation is up, and whether a request is running.
 */
data class IntegrationDetailsViewState(
    val trackingService: TrackingService?,
    val activitiesConfigurations: List<ActivityConfiguration>,
    val isDisconnectDialogVisible: Boolean,
    val isInProgress: Boolean
)

/** What the integration details screen sends. */
sealed class IntegrationDetailsUiEvent

/** An activity's row was tapped: its configuration is switched on or off. */
data class ServiceClickUiEvent(val configuration: ActivityConfiguration) : IntegrationDetailsUiEvent()

object ConnectIntegrationClickUiEvent : IntegrationDetailsUiEvent()

object DisconnectIntegrationClickUiEvent : IntegrationDetailsUiEvent()

object ManageIntegrationsClickUiEvent : IntegrationDetailsUiEvent()

object CloseClickUiEvent : IntegrationDetailsUiEvent()
