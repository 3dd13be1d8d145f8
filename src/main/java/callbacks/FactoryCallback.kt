package callbacks

/** Builds a timeline from what its owner holds. */
interface FactoryCallback {
    fun createTimeline(): Any
}
