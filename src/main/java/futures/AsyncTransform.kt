package futures

import async.FutureHandle

/** Turns a value into a future of the result. */
interface AsyncTransform {
    fun apply(value: Any?): FutureHandle
}
