/*
 * Bundles four g_2 streams; equality and copy cover all four.
 */
package app.output

import pg.g_2

data class NotificationsAppOutput(
    val notificationsS: g_2<*>,
    val selectedNotificationS: g_2<*>,
    val isBusyS: g_2<*>,
    val newNotificationsS: g_2<*>
)
