/*
 * Builds the fullscreen photo view in code, adds it to the activity's root and binds it to the
 * presenter from Providers.
 */
package com.talsatro.nortevan.photo

import android.os.Bundle
import app.photos.FullscreenPhotoView
import screen.bindPresenter
import util.enableEdgeToEdge
import app.wiring.EdgeToEdgeActivity
import wiring.Presenter
import wiring.Providers

class FullscreenPhotoActivity : EdgeToEdgeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = FullscreenPhotoView(this)
        enableEdgeToEdge()
        addToRoot(view)
        // Read on every onCreate, so a recreated activity binds to whatever lazyValue yields at
        // that moment.
        val presenter: Presenter = Providers.fullscreenPhotoPresenter.lazyValue.value
        bindPresenter(presenter, view)
    }
}
