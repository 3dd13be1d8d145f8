package app.navigation

/**
 * A value that may be absent. `OptionalValue(null)` is the empty instance; streams carry it where
 * RxJava 2 does not allow null items.
 *
 * A data class: equality compares the wrapped values (distinctUntilChanged relies on it), and
 * `component1()` gives the value.
 */
data class OptionalValue<out T>(val value: T?) {

    /** The value; throws NoSuchElementException when it is absent. */
    fun get(): T = value ?: throw NoSuchElementException("No value present")

    /** The value, or null when it is absent. */
    fun orNull(): T? = value

    /** The value taken out of its holder, or null when it is absent. */
    fun unwrap(): T? = value

    fun isPresent(): Boolean = value != null

    fun hasValue(): Boolean = value != null

    fun isEmpty(): Boolean = value == null

    fun isNotEmpty(): Boolean = value != null
}
