package i0

import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter

/*
 * The camera library's surfaces under their restored short names. The classes themselves
 * (SurfaceEdge.SettableSurface, SurfaceOutputImpl) are package-private in the library, so the
 * names stand for their public supertypes and the completer fields are reached by reflection.
 */

/** A surface edge's settable surface. */
typealias n_2 = DeferrableSurface

/** A surface processor's output surface. */
typealias p_2 = SurfaceOutput

private fun Any.completerField(name: String) =
    javaClass.getDeclaredField(name).apply { isAccessible = true }

/** The completer of the settable surface's future (its `mCompleter` field). */
var n_2.p: CallbackToFutureAdapter.Completer<*>?
    get() = completerField("mCompleter").get(this) as CallbackToFutureAdapter.Completer<*>?
    set(value) = completerField("mCompleter").set(this, value)

/** The completer of the output surface's close future (its `mCloseFutureCompleter` field). */
var p_2.h0: CallbackToFutureAdapter.Completer<*>?
    get() = completerField("mCloseFutureCompleter").get(this) as CallbackToFutureAdapter.Completer<*>?
    set(value) = completerField("mCloseFutureCompleter").set(this, value)
