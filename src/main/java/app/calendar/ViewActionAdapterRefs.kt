package app.calendar

/**
 * The adapter for [kind] over [receiver], built from a function reference's parts (a holder
 * constructor of [owner]); the arity, name, signature and flags only describe the reference.
 */
@Suppress("UNUSED_PARAMETER")
fun ViewActionAdapter(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int): ViewActionAdapter =
    ViewActionAdapter(receiver, kind)
