package effects

/** A side effect that only follows the app's lifecycle and changes nothing on screen. */
object LifecycleEffect

/** No side effect. */
object NoEffect
