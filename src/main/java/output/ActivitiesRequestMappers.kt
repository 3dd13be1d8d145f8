package output

import com.talsatro.nortevan.appmodel.AppEvent

/**
 * Builds the requests of the activities streams, one case a call site ([kind]): 0 the id of the
 * activity a Delete event removes, 2 the trigger of the activities fetch (a refresh or a deletion).
 */
class ActivitiesRequestMappers(val kind: Int) : io.reactivex.functions.Function<Any, Any> {

    override fun apply(input: Any): Any = when (kind) {
        0 -> (input as AppEvent.User.Activities.Delete).activityId
        2 -> Unit
        else -> throw IllegalArgumentException("ActivitiesRequestMappers: no case $kind")
    }
}
