package app.core

import android.graphics.Rect
import items.ItemBatch
import pending.PendingResult
import query.ItemQuery

/** Tells a helper's changes of layout. */
interface LayoutListener

/** The state a helper lays out from. */
interface LayoutState

/**
 * A helper that lays out and queries items within [getBounds]; the requests that take time give a
 * PendingResult. NoOpLayoutHelper is the one that does nothing.
 */
interface LayoutHelper {
    /** The results of the items of [items] between the two indexes (a list of them). */
    fun queryRange(items: ArrayList<*>, from: Int, to: Int): PendingResult

    /** Drops the current state. */
    fun reset()

    fun onIndexChanged(index: Int)

    /** Turns the helper on or off; done when the change is made. */
    fun observeEnabled(enabled: Boolean): PendingResult

    fun setListener(listener: LayoutListener)

    /** The state now in use, null when there is none. */
    fun getCurrent(): LayoutState?

    fun setCurrent(state: LayoutState)

    /** The ItemBatch that answers [query]. */
    fun queryItems(query: ItemQuery): PendingResult

    /** The area the helper lays out in. */
    fun getBounds(): Rect
}
