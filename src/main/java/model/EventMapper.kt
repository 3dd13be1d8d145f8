package model

import io.reactivex.functions.Function

/** The trainer details model's event steps; [kind] picks one. */
class EventMapper(val kind: Int) : Function<Any, Any> {

    // 24: any event that asks for the trainings again becomes one reload trigger.
    override fun apply(event: Any): Any = Unit
}
