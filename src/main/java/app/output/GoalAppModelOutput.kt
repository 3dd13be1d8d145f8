/*
 * Holds a goal output and a commandS value in one immutable holder.
 */
package app.output

import pg.g_2

data class GoalAppModelOutput(val output: GoalOutput,val commandS: g_2<*>)
