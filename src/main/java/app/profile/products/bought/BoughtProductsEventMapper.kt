package app.profile.products.bought

/**
 * Maps one event of the bought products screen to the next value (a Boolean where it is used as a
 * filter).
 */
fun interface BoughtProductsEventMapper {
    fun invoke(value: Any?): Any?
}
