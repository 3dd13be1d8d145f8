package app.attributes

/** How a type is being read: raw or not, and its flexibility (as an ordinal). */
interface TypeAttributes {
    val isRaw: Boolean

    val flexibility: Int

    fun withFlexibility(flexibility: Int): TypeAttributes
}
