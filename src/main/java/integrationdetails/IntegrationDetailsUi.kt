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

/**
 * An activity's row was tapped: the configuration activityTypeId is to be switched to isEnabled
 * (the event the row's holder sends).
 */
typealias ServiceClickUiEvent = app.tracking.ActivityConfigurationSelectedEvent

// The model's names for the events of the screen (app.tracking.IntegrationDetailsScreen.Event): the
// remove button asks for the confirmation, which the confirmed dialog answers with the disconnect.
typealias ConnectIntegrationClickUiEvent = app.tracking.IntegrationDetailsScreen.Event.RemoveButtonClicked

typealias DisconnectIntegrationClickUiEvent = app.tracking.IntegrationDetailsScreen.Event.RemovalConfirmed

// The refused removal: like the confirmed one it hides the dialog, but disconnects nothing.
typealias ManageIntegrationsClickUiEvent = app.tracking.IntegrationDetailsScreen.Event.RemovalCancelled

typealias CloseClickUiEvent = app.tracking.IntegrationDetailsScreen.Event.BackButtonClicked
