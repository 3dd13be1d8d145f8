/*
 * Bundles the classes-to-rate value with the busy-state value, both of the same type.
 */
package app.output

data class RateClassAppOutput(val classesToRateS: pg.g_2<*>, val isBusyS: pg.g_2<*>)
