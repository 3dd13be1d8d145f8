/*
 * Support event carrying the club email address when its icon is tapped.
 */
package app.obrobex

import app.support.SupportEvent

data class EmailClicked(val email: String) : SupportEvent()
