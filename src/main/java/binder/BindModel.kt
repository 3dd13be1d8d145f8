package binder

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub
import binding.ModelBinder

/** Binds [view] to [model] while [owner] lives; see binding.ModelBinder.bind. */
fun bindModel(owner: LifecycleOwner, model: EventHub, view: Any) = ModelBinder.bind(owner, model, view)
