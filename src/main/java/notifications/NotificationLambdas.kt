package notifications

import app.mapping.MappingFunctions

/** The notification models' small functions; [kind] selects one. */
class NotificationLambdas(val kind: Int) : (Any) -> Any {

    override fun invoke(input: Any): Any = when (kind) {
        // The details: the chosen notification as stored (an OptionalValue of the row) paired with
        // the current time, as a NotificationItem whose time is how long ago it was sent.
        7 -> {
            val (selected, now) = input as Pair<*, *>
            MappingFunctions(17).apply(selected!!, now!!)
        }
        // No other call site: the input is passed on unchanged.
        else -> input
    }
}
