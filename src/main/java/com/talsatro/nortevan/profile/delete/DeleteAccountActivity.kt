package com.talsatro.nortevan.profile.delete

import android.os.Bundle
import app.output.AppStateHolder
import app.profile.delete.DeleteAccountView
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity
import binding.ModelBinder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 * The account deletion screen: its confirm goes to the app model, which sends the request; the
 * loader shows until the request has finished, and then the screen closes.
 */
class DeleteAccountActivity : EdgeToEdgeActivity() {

    private val view by lazy { DeleteAccountView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToRoot(view)
        setToolbar(view.toolbar)
        val appModel = AppProviders.appModel.value as AppStateHolder
        val subscriptions = CompositeDisposable()
        @Suppress("UNCHECKED_CAST")
        val input = appModel.eventS as Consumer<Any>
        subscriptions.add(view.eventS.doOnNext { view.accept(true) }.subscribe(input))
        subscriptions.add(
            appModel.state.auth.deleteAccountRequestFinishedS
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    view.accept(false)
                    finish()
                }
        )
        ModelBinder.disposeOnDestroy(this, subscriptions)
    }
}
