package app.account.flow

import app.activitydetails.ActivityDetailsEvent
import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.TimelineActivityWithStats
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Hands a lambda of the account streams ([delegate]) to an RxJava 2 operator: [kind] 0 and 3 are
 * effect steps (the delegate gives the effect's stream), 1 and 2 combine two values (scan and
 * withLatestFrom), 4 maps one value.
 */
@Suppress("UNCHECKED_CAST")
class MultiFunctionAdapter(val kind: Int, val delegate: Any) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = (delegate as (Any?) -> Any?).invoke(value)!!

    override fun apply(first: Any, second: Any): Any = (delegate as (Any?, Any?) -> Any?).invoke(first, second)!!

    companion object {
        /** A click on remove asks for the removal to be confirmed; any other event closes the dialog. */
        fun mapForceClose(event: Any?): Boolean = event == ActivityDetailsEvent.RemoveClicked

        /** The confirmed removal of the shown activity: a Delete of its id. */
        fun mapCancelled(details: Any?): Any {
            val item = (details as OptionalValue<*>).value as TimelineActivityWithStats
            return AppEvent.User.Activities.Delete(item.activity.id)
        }
    }
}
