package lists

import android.view.View

/** RecyclerView's list differ, which diffs new lists on a background thread. */
typealias AsyncDiffer = androidx.recyclerview.widget.AsyncListDiffer<*>

/** The item comparison a list differ is configured with. */
typealias ItemCallback = androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>

/** A RecyclerView child's layout parameters (margins included). */
typealias LayoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams

/** One diff of a list differ: the list shown before ([oldList]), the new one, and the [differ] that runs it. */
class DiffCallback(
    @JvmField val oldList: List<*>,
    @JvmField val newList: List<*>,
    @JvmField val differ: AsyncDiffer,
)

/** The bounds a layout manager checks its children against, along one axis. */
interface Handler2 {
    fun getChildAt(index: Int): View?

    fun getPaddingStart(): Int

    fun getEndInset(): Int

    fun getStartMargin(view: View): Int

    fun getEndMargin(view: View): Int
}
