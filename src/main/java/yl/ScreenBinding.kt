package yl

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub
import screen.bindPresenter as bindScreenPresenter

/** The view draws the presenter's states and sends its events to the presenter (see screen.bindPresenter). */
fun LifecycleOwner.bindPresenter(presenter: EventHub, view: Any) = bindScreenPresenter(presenter, view)
