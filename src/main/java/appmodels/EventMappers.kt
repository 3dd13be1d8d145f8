package appmodels

import app.output.ClubUrlAction

/** Maps the values of the app models to the events they give; [kind] picks the call site. */
class EventMappers(val kind: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any = when (kind) {
        // Any refresh of the personal trainings only starts a fetch.
        8 -> Unit
        // A bought contract's page link is opened (an effect).
        9 -> ClubUrlAction(value as String)
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
