package app.obrobex

import app.support.SupportEvent

/** The back button of the dialog. */
object BackClicked : SupportEvent()

/** The dialog was dismissed. */
object DismissClicked : SupportEvent()
