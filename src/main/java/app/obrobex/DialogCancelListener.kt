package app.obrobex

import android.content.DialogInterface

/** Closes the company-unavailable dialog when it is cancelled. */
class DialogCancelListener : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
