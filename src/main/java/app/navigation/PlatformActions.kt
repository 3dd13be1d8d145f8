package app.navigation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.navigation.ActivityUtils.startActivityOrShowError
import app.output.BaseAppOutput
import app.wiring.AppProviders
import com.talsatro.nortevan.data.Location
import app.wiring.EventHub
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay

/** The platform actions that the app's effects use, each one shared instance. */
object PlatformActions {
    /** Opens the dialer at a number (ActionHandlers' dial case). */
    @JvmField val DIALER: (String) -> Unit = ActionHandlers.phoneDialer
    /** Writes an e-mail to an address (ActionHandlers' e-mail case). */
    @JvmField val EMAIL_SENDER: (String) -> Unit = ActionHandlers.emailSender
    /** Does nothing with what it is given. */
    @JvmField val FALLBACK: (Any?) -> Unit = { }
}

/** Opens the map app at a location, or navigation to it. */
object MapOpener {
    @JvmField val INSTANCE: LocationMapOpener = LocationMapOpener.mapOpener
}

/** Shows the app's alerts (ShowAlert) over the current screen. */
typealias AlertPresenter = AlertCommandHandler

/** Shows the company-not-active, no-access, no-network and server error dialogs. */
typealias BoxNotifier = ActionHandlers<BaseAppOutput>

/** An action that does nothing, whatever it is given. */
class DefaultAction private constructor() : (Any?) -> Unit {
    override fun invoke(value: Any?) = Unit

    companion object {
        @JvmField val INSTANCE = DefaultAction()
    }
}

/** An action that takes nothing and does nothing. */
class EmptyAction private constructor() : () -> Unit {
    override fun invoke() = Unit

    companion object {
        @JvmField val INSTANCE = EmptyAction()
    }
}

/**
 * Starts (true) or stops (false) the device's location updates; each location goes to
 * LocationPublisher. Without a location permission nothing is asked for.
 */
class LocationRequester private constructor() : (Boolean) -> Unit, LocationListener {

    override fun invoke(enabled: Boolean) {
        val context = AppProviders.provideApplication.application
        val manager = context.getSystemService(LocationManager::class.java) ?: return
        manager.removeUpdates(this)
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!enabled || !granted) return
        for (provider in manager.getProviders(true)) {
            manager.getLastKnownLocation(provider)?.let(::onLocationChanged)
            manager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M, this, Looper.getMainLooper())
        }
    }

    override fun onLocationChanged(location: android.location.Location) =
        LocationPublisher.events.accept(Location(location.latitude, location.longitude))

    companion object {
        private const val UPDATE_INTERVAL_MS = 60_000L
        private const val UPDATE_DISTANCE_M = 50f
        @JvmField val INSTANCE = LocationRequester()
    }
}

/** Asks the user for permissions from the current screen; the screen publishes the answer. */
class PermissionsRequester private constructor() : (List<String>) -> Unit {

    override fun invoke(permissions: List<String>) {
        CurrentActivityHolder.currentActivity?.let {
            ActivityCompat.requestPermissions(it, permissions.toTypedArray(), REQUEST_CODE)
        }
    }

    companion object {
        const val REQUEST_CODE = 1
        @JvmField val INSTANCE = PermissionsRequester()
    }
}

/** Asks the member to rate the app: opens the app's page in the store. */
class AppEvaluator private constructor() : (Any?) -> Unit {

    override fun invoke(trigger: Any?) {
        val context = CurrentActivityHolder.currentActivity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
        context.startActivityOrShowError(intent, "Can not open the store")
    }

    companion object {
        @JvmField val INSTANCE = AppEvaluator()
    }
}

/** The event hub that screens use when the app runs under instrumentation: its events go nowhere. */
class ActivityCallbacks : EventHub {
    private val events: Relay<Any> = PublishRelay.create()
    override fun getEventBus(): Relay<*> = events
    override fun getEventS(): Relay<*> = events
    override fun close() = Unit
}
