package subscriptions

import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub
import binding.ModelBinder

/**
 * Binds [view] to [model] while [owner] lives: the model's states are drawn on the view and the
 * view's events go to the model (see [ModelBinder.bind]). [model] is the screen's EventHub.
 */
fun subscribeTo(owner: LifecycleOwner, model: Any?, view: Any) = ModelBinder.bind(owner, model as EventHub, view)
