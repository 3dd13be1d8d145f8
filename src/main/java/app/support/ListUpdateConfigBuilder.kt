package app.support

import android.view.ViewGroup
import app.navigation.BaseViewHolder
import support.ListAdapter

/**
 * Collects how the rows of a list are made: [holderConfig] names the holder factory and what to
 * set up on every holder it makes.
 */
class ListUpdateConfigBuilder<T : Any> {
    internal var createHolder: (ViewGroup) -> Any? = { error("No holderConfig given for this list") }

    /** Rows are made by [create] for the list, then [configure] runs on each new holder. */
    fun <H : BaseViewHolder> holderConfig(create: (ViewGroup) -> H, configure: H.() -> Unit) {
        createHolder = { parent -> create(parent).apply(configure) }
    }
}

/**
 * A RecyclerView adapter over this list whose rows are set up by [holderConfigBlock]. The list is
 * redrawn with notifyDataSetChanged, which runs no item animations; [isAnimated] true also turns
 * on stable ids, so the RecyclerView can animate rows that keep their item.
 */
fun <T : Any> List<T>.createListAdapter(
    isAnimated: Boolean,
    holderConfigBlock: ListUpdateConfigBuilder<T>.() -> Unit
): ListAdapter<T> {
    val config = ListUpdateConfigBuilder<T>().apply(holderConfigBlock)
    return createListAdapter(isAnimated, config.createHolder)
}
