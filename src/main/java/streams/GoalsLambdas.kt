package streams

import app.navigation.OptionalValue
import app.output.MapperConstants
import app.result.ActionResult
import app.result.ErrorResult
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbGoalWithProgresses
import com.talsatro.nortevan.data.TrackingServiceWithConfigurations
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * The goals streams' one-argument steps, one case a call site ([kind]): the goal screen's fetch
 * trigger, the current goal read from the database, the connected tracking services, and the
 * create and end calls' busy flags.
 */
class GoalsLambdas(val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = when (kind) {
        // Choosing the goal screen fetches the goals again.
        7 -> (t as AppEvent.User.ChooseScreen).destination == Screen.GOAL
        10 -> Unit
        // The goal rows of a read, or none when the read found nothing.
        11 -> (t as FetchDataResult.Success<*>).value ?: emptyList<DbGoalWithProgresses>()
        12 -> emptyList<DbGoalWithProgresses>()
        // The newest goal with its progresses, empty when there is none.
        14 -> OptionalValue((t as? List<*>).orEmpty().filterIsInstance<DbGoalWithProgresses>().firstOrNull())
        // The tracking services that are connected.
        13 -> ((t as FetchDataResult.Success<*>).value as? List<*>).orEmpty()
            .filterIsInstance<TrackingServiceWithConfigurations>()
            .filter { it.trackingService?.isConnected == true }
        // The goal that an End event ends.
        18 -> (t as AppEvent.User.Goal.End).goalId
        // A create or end call starts with its event and stops with its result.
        19, 8 -> true
        20, 9 -> false
        // A created goal: the answer is the effect.
        15 -> (t as ActionResult).value ?: Unit
        else -> throw IllegalArgumentException("GoalsLambdas: no case $kind")
    }
}

/** A request event with the latest session token: the request of an API call ([kind]: the call site). */
class TokenRequestLambdas(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // The new goal's parameters.
        20 -> Pair((t1 as AppEvent.User.Goal.Create).param, t2)
        // The id of the goal to end.
        21 -> Pair(t1 as Long, t2)
        else -> throw IllegalArgumentException("TokenRequestLambdas: no case $kind")
    }
}

/** What starts a fetch: each trigger is one request ([kind]: the call site). */
class FetchTriggerLambdas(val kind: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any = Unit
}

/** The goals streams' effects. */
object GoalsEffectLambdas {
    /**
     * A failure of the goals, or the error of a create, is shown to the member as its notification
     * (the app's text for the server's error code); one not meant for the member gives Unit.
     */
    @JvmField
    val TO_EFFECT: (Any) -> Any = { failure ->
        val fetchFailure = if (failure is ErrorResult) FetchDataResult.Failure<Unit>(failure.message, failure.throwable, failure.code, false) else failure
        MapperConstants.ERROR_MAPPER(fetchFailure as FetchDataResult.Failure<*>).value ?: Unit
    }
}
