/*
 * Holds one overlappingSessionS value as an immutable data class.
 */
package app.output

import pg.g_2

data class OverlappingSessionsAppOutput(val overlappingSessionS: g_2<*>)
