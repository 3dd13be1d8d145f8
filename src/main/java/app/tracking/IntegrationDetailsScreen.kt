package app.tracking

import com.talsatro.nortevan.data.ActivityConfiguration

/**
 * The state the integration details screen renders: the one its model
 * (integrationDetailsModelImpl) produces.
 */
typealias ContractsRouteState = integrationdetails.IntegrationDetailsViewState

/** One activity type of the integration, in the screen's list. */
typealias ServiceActivityConfiguration = ActivityConfiguration

/** The integration details screen. */
object IntegrationDetailsScreen {

    /** What the user did on the screen. */
    sealed class Event {
        /** The back button was tapped. */
        object BackButtonClicked : Event()

        /** The remove button was tapped; removal still waits for confirmation. */
        object RemoveButtonClicked : Event()

        /** The removal was confirmed in its dialog. */
        object RemovalConfirmed : Event()

        /** The removal was refused in its dialog (No): the dialog closes, the service stays. */
        object RemovalCancelled : Event()
    }
}
