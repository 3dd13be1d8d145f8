/*
 * Immutable holder of a single command value, with generated equality and copy.
 */
package app.output

import pg.g_2

data class FacebookDisabledDialogAppModelOutput(
        val commandS: g_2<*>)
