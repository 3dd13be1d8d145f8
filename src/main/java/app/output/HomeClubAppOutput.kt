/*
 * Holds one g_2 value, homeClubInfoS, as an immutable data class.
 */
package app.output

import pg.g_2

public data class HomeClubAppOutput(public val homeClubInfoS: g_2<*>)
