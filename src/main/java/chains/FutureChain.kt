package chains

/** CameraX's chainable future; its completer is set once, when the future is created. */
typealias FutureChain = androidx.camera.core.impl.utils.futures.FutureChain<*>
