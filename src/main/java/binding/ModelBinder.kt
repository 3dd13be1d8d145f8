package binding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.wiring.EventHub
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Binds a screen's view to its model (an [EventHub]) for the life of the screen's activity:
 * every state of the model ([EventHub.getEventBus], which holds the latest one) is drawn by the
 * view on the main thread, and every event of the view goes into the model's input
 * ([EventHub.getEventS]). Both subscriptions end when the activity is destroyed; the model
 * itself lives on (the providers keep it for the next screen of the same kind).
 *
 * The screens' views come in several kinds that share no type: what this binder needs of a view
 * is a one-argument `accept` (or `render`) that draws a state, and, when the view has events, an
 * `eventS` (a property or a `getEventS()`) that is an RxJava 2 stream.
 */
object ModelBinder {

    fun bind(activity: LifecycleOwner, model: EventHub, view: Any) {
        val draw = stateDrawer(view)
        val subscriptions = CompositeDisposable()
        @Suppress("UNCHECKED_CAST")
        val states = model.eventBus as Observable<Any>
        subscriptions.add(
            states.observeOn(AndroidSchedulers.mainThread()).subscribe { state -> draw(state) }
        )
        @Suppress("UNCHECKED_CAST")
        val input = model.eventS as Consumer<Any>
        viewEvents(view)?.let { events -> subscriptions.add(events.subscribe(input)) }
        disposeOnDestroy(activity, subscriptions)
    }

    /** Disposes [subscription] when [owner] is destroyed (at once if it already is). */
    fun disposeOnDestroy(owner: LifecycleOwner, subscription: Disposable) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            subscription.dispose()
            return
        }
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    subscription.dispose()
                }
            }
        })
    }

    /**
     * The events of [view]: its `eventS` property (or field) as an RxJava 2 stream, or null for a
     * view that has none. Throws for an `eventS` of another kind, which this binder cannot follow.
     */
    fun viewEvents(view: Any): Observable<Any>? {
        val getter = view.javaClass.methods.firstOrNull { it.name == "getEventS" && it.parameterCount == 0 }
        val events: Any? = when {
            getter != null -> call(getter, view)
            else -> view.javaClass.fields.firstOrNull { it.name == "eventS" }?.get(view) ?: return null
        }
        // A view built on RxJava 3 (a relay) is followed through the bridge.
        if (events is io.reactivex.rxjava3.core.Observable<*>) return models.toRx2(events)
        require(events is ObservableSource<*>) {
            "${view.javaClass.name}.eventS is ${events?.javaClass?.name}, not an RxJava 2 stream"
        }
        @Suppress("UNCHECKED_CAST")
        return Observable.wrap(events as ObservableSource<Any>)
    }

    /**
     * How [view] draws a state: [Consumer.accept] for a consumer, otherwise its public one-argument
     * `accept` or `render`. Throws for a view that has neither.
     */
    private fun stateDrawer(view: Any): (Any?) -> Unit {
        if (view is Consumer<*>) {
            @Suppress("UNCHECKED_CAST")
            val consumer = view as Consumer<Any?>
            return { state -> consumer.accept(state) }
        }
        val candidates = view.javaClass.methods.filter {
            it.parameterCount == 1 && (it.name == "accept" || it.name == "render") &&
                !it.parameterTypes[0].isPrimitive
        }
        // The generic form (a bridge taking Object) casts to the view's own state type itself.
        val method = candidates.firstOrNull { it.name == "accept" && it.parameterTypes[0] == Any::class.java }
            ?: candidates.firstOrNull { it.name == "accept" }
            ?: candidates.firstOrNull { it.parameterTypes[0] == Any::class.java }
            ?: candidates.firstOrNull()
            ?: throw IllegalArgumentException("${view.javaClass.name} has no accept(state) or render(state)")
        return { state -> call(method, view, state) }
    }

    /** Calls [method], giving back what the method itself throws rather than a reflection wrapper. */
    private fun call(method: Method, target: Any, vararg args: Any?): Any? =
        try {
            method.invoke(target, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
}
