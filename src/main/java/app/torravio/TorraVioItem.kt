/*
 * One reminder row: its period and whether its checkbox shows checked.
 */
package app.torravio

import com.talsatro.nortevan.data.TorraVioPeriod

data class TorraVioItem(val period: TorraVioPeriod, val isSelected: Boolean)
