package events

/** Maps events to what the streams reading them need; [kind] picks the call site. */
class EventMappers(val kind: Int) : (Any) -> Any {

    override fun invoke(event: Any): Any = when (kind) {
        // A status refresh (the event or a newly chosen contract) only starts the refresh.
        6 -> Unit
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
