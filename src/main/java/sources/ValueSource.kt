package sources

/** Gives the object it stands for. */
interface ValueSource {
    fun getTarget(): Any?
}
