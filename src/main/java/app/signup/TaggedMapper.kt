package app.signup

/**
 * Mappers of the filter streams, by [tag]: 22 gathers the latest values of combined streams into a
 * list, 26 wraps a trainer choice in a list; the others hand the value on unchanged.
 */
class TaggedMapper(val tag: Int) : (Any) -> Any {

    override fun invoke(value: Any): Any = when (tag) {
        22 -> (value as Array<*>).toList()
        26 -> listOf(value)
        else -> value
    }
}
