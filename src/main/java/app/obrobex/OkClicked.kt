package app.obrobex

import app.support.SupportEvent

/** The dialog's OK button was tapped. */
object OkClicked : SupportEvent()
