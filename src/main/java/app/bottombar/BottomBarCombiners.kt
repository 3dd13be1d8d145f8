package app.bottombar

import com.talsatro.nortevan.appmodel.navigation.Module
import io.reactivex.functions.Function3

/** The bottom bar's three-source combiners; [kind] picks the call site. */
class BottomBarCombiners(val kind: Int) : Function3<Any, Any, Any, Any> {

    // 15: the modules the bar hides: classes and personal trainings when the member may not use
    // them (no membership) or the company's configuration does not turn them on.
    override fun apply(permitted: Any, classesEnabled: Any, trainingsEnabled: Any): Any = buildSet {
        if (permitted != true || classesEnabled != true) add(Module.CLASSES)
        if (permitted != true || trainingsEnabled != true) add(Module.PERSONAL_TRAININGS)
    }
}
