package consumer

/** Takes the values of a stream. */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
