package app.emitters

/**
 * The emitter handed to an [app.reactive.OnSubscribe] for one subscriber: it keeps the resource
 * released with the subscription and takes the error signalled to the subscriber.
 */
interface Emitter {
    /** Keeps [resource] for the subscription, releasing the one kept before. */
    fun setResource(resource: Any?)

    /** Signals [error] to the subscriber; false when the subscriber no longer takes it (disposed or ended). */
    fun tryOnError(error: Throwable): Boolean
}
