package app.rating

/** The ratings list was pulled to refresh. Every reload is equal to every other. */
class Reload {
    override fun equals(other: Any?): Boolean = other is Reload

    override fun hashCode(): Int = Reload::class.hashCode()

    override fun toString(): String = "Reload"
}
