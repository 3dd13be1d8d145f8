/*
 * A two-argument callback with two modes. Mode 0 takes a message and a LogLevel and discards them.
 * Any other mode opens a map or navigation view for a Location in the current activity, and does
 * nothing when no activity is current.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import com.talsatro.nortevan.data.Location
import com.talsatro.nortevan.util.LogLevel

class LocationMapOpener(
    val mode: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> {
            // Log messages are ignored
            (p1 as String).let { message ->
                (p2 as LogLevel).let { level ->
                }
            }
            Unit
        }
        else -> {
            (p1 as Location).let { location ->
                (p2 as Boolean).let { isNavigation ->
                    CurrentActivityHolder.currentActivity?.let { activity ->
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                (if (isNavigation) "google.navigation:q=" else "geo:") +
                                        "${location.latitude},${location.longitude}"
                            )
                        ).apply {
                            // For latitude 52.1 and longitude 21.0, the URI built above is
                            // geo:52.1,21.0, or google.navigation:q=52.1,21.0 when isNavigation is
                            // true. The intent is limited to this one package.
                            `package` = "com.google.android.apps.maps"
                            addFlags(1350598656)
                        }.run {
                            // The error text includes the location's toString.
                            startActivityOrShowError(
                                activity,
                                this,
                                "Can not open map for location: $location"
                            )
                        }
                    }
                }
            }
            Unit
        }
    }

    companion object {
        /**
         * These are shared instances, and any mode other than 0 takes the map branch.
         */
        @JvmField val logHandler = LocationMapOpener(0)
        @JvmField val mapOpener = LocationMapOpener(1)
    }
}
