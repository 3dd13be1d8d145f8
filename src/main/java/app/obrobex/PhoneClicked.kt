/*
 * Support event carrying the club phone number when its icon is tapped.
 */
package app.obrobex

import app.support.SupportEvent

data class PhoneClicked(val phone: String) : SupportEvent()
