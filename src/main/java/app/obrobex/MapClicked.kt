/*
 * Support event carrying the club location, emitted when the map icon is tapped.
 */
package app.obrobex

import app.support.SupportEvent
import com.talsatro.nortevan.data.Location

data class MapClicked(val location: Location) : SupportEvent()
