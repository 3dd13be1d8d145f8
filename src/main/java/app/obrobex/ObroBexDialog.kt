/*
 * Hosts the company-unavailable view in a non-cancelable alert dialog whose visibility follows a
 * nullable state. All view events go to the app event hub, and OK clicks also go to a dispatching
 * function, with that subscription passed to a disposable handler.
 */
package app.obrobex

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.lifecycle.DisposableHandler
import app.navigation.subscribeWith
import app.wiring.AppProviders
import app.wiring.CompletableViewListener
import com.talsatro.nortevan.db.unencrypted.DispatchingFunction
import com.nortevan.perfectgymgo2.babelgroup.R

class ObroBexDialog(context: Context) : CompletableViewListener<State> {
    private val view = ObroBexView(context)
    private val dialog: AlertDialog = AlertDialog.Builder(context, R.style.BaseDialogTheme)
        .setView(view)
        .setCancelable(false)
        .setOnCancelListener(DialogCancelListener())
        .create()

    override val eventS get() = view.eventS

    init {
        val eventHub = AppProviders.eventHubProvider.eventHub
        view.eventS.subscribeWith(eventHub.eventS)
        val subscription = view.eventS.ofType(OkClicked::class.java).subscribe { DispatchingFunction(17, this).invoke(it) }
        DisposableHandler(16).handle(subscription)
    }

    override fun accept(value: State?) {
        // A null state dismisses the dialog. Otherwise the state is rendered before show, so the
        // dialog never appears with old content.
        if (value == null) dialog.dismiss() else {
            view.accept(value)
            dialog.show()
        }
    }
}
