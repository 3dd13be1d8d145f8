package x6

import android.net.ConnectivityManager
import android.net.Network
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Registered by NorteVanApplication as the default network callback: publishes true when a network
 * becomes available and false when it is lost.
 */
object NetworkStatusPublisher : ConnectivityManager.NetworkCallback() {

    val events: PublishRelay<Boolean> = PublishRelay.create()

    override fun onAvailable(network: Network) = events.accept(true)

    override fun onLost(network: Network) = events.accept(false)
}
