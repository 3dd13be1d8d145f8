package mapping

/** Maps a value to the stream source it waits on. */
fun interface SourceMapper {
    fun transform(value: Any?): Any?
}
