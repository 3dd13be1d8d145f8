/*
 * Bundles a single g_2 of Command values, commandS, into one data class.
 */
package app.output

import pg.g_2

data class DeviceRegistrationAppModelOutput(
    val commandS: g_2<Command>,
)
