/*
 * Bundles a single g_2 of Boolean values, isBusyS, into one data class.
 */
package app.output

import pg.g_2

data class ClassesDetailsAppOutput(
  val isBusyS: g_2<Boolean>,
)
