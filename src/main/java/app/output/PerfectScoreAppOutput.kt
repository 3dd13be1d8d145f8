/*
 * Bundles six g_2 streams into one value; as a data class, its equality, hashing and copy cover
 * all six.
 */
package app.output

import pg.g_2

data class PerfectScoreAppOutput(val levelsS: g_2<*>,
                                 val currentMonthScore: g_2<*>,
                                 val currentLevelS: g_2<*>,
                                 val settingsS: g_2<*>,
                                 val isBusyS: g_2<*>,
                                 val termsOfServiceLinkS: g_2<*>)
