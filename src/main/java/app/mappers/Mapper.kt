package app.mappers

/** Maps one value to another. */
interface Mapper : (Any?) -> Any? {
    fun apply(input: Any?): Any?

    /** [apply], so that a mapper is handed to the stream operators as a function. */
    override fun invoke(input: Any?): Any? = apply(input)
}
