package app.wiring

import android.os.RemoteException
import clubs.map.MapCameraIdle
import clubs.map.MapCameraMoved
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

// Adapts Kotlin functions to Rx callbacks; [kind] selects how [delegate] is used
class SwitchingFunction(val kind: Int, val delegate: Any) :
    Function<Any, Any>, Predicate<Any>, BiFunction<Any, Any, Any>, pg.h<Any?> {

    /**
     * Kinds 13, 21 and 22 call delegate only for its side effect and discard its result, returning
     * false, MapCameraIdle or MapCameraMoved instead. Any other kind returns the delegate's own
     * result.
     */
    override fun apply(t: Any): Any = when (kind) {
        13 -> {
            (delegate as (Any) -> Any).invoke(t)
            false
        }
        21 -> {
            (delegate as (Any) -> Any).invoke(t)
            MapCameraIdle
        }
        22 -> {
            (delegate as (Any) -> Any).invoke(t)
            MapCameraMoved
        }
        else -> (delegate as (Any) -> Any)(t)
    }

    /**
     * Both overloads ignore kind, so delegate must be a function of the matching arity.
     */
    override fun test(t: Any): Boolean = (delegate as (Any) -> Boolean)(t)

    override fun apply(t1: Any, t2: Any): Any = (delegate as (Any, Any) -> Any)(t1, t2)

    // registers a map listener that forwards to the emitter
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        val map = delegate as com.google.android.gms.maps.GoogleMap
        // Each time the camera comes to rest the emitter gets the map's camera position.
        map.setOnCameraIdleListener { emitter.onNext(map.cameraPosition) }
        emitter.setCancellable { map.setOnCameraIdleListener(null) }
    }
}
