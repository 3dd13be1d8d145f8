package app.tracking

/** The receiving side of a run of events, told when the run ends. */
interface Emitter {
    fun complete()
}
