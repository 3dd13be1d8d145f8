/*
 * Holds one g_2 value, isUniversalS, as an immutable data class.
 */
package app.output

import pg.g_2

public data class AppTypeAppOutput(public val isUniversalS: g_2<*>)
