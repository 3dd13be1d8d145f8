package app.merging

import app.modules.State
import com.talsatro.nortevan.appmodel.navigation.Module
import io.reactivex.functions.BiFunction

/** Two-source combiners that merge a screen's parts into its state; [kind] picks the call site. */
class MergeCombiners(val kind: Int) : BiFunction<Any, Any, Any> {

    // 15: the bottom bar's state: the chosen module and the modules it hides.
    @Suppress("UNCHECKED_CAST")
    override fun apply(module: Any, hidden: Any): Any = State(module as Module, hidden as Set<Module>)
}
