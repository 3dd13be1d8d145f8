package app.shared

/** Maps a flexibility ordinal to the branch that handles it. */
object ClassHeader {
    fun ordinal(flexibility: Int): Int = flexibility
}
