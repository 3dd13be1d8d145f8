package app.core

import com.google.common.util.concurrent.ListenableFuture

/** A source whose value is made later: [fetch] gives the future of it. */
interface ServiceSource {
    fun fetch(): ListenableFuture<out Any?>
}
