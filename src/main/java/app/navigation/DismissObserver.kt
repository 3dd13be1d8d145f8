/*
 * Turns a photo-picker dialog's dismissals into Unit events for the observer, sending nothing once
 * disposed and removing the dismiss listener on dispose.
 */
package app.navigation

import android.content.DialogInterface
import dialogs.PhotoPickerDialog

class DismissObserver(@JvmField val dialog: PhotoPickerDialog, @JvmField val observer: pg.j_2<in Unit>) : qg.a_2(), DialogInterface.OnDismissListener {
    override fun onDispose() {
        dialog.setOnDismissListener(null)
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (!isDisposed) {
            observer.onNext(Unit)
        }
    }
}
