package app.navigation

/**
 * A value that may be absent, as the flows carry it through streams (RxJava 2 allows no null
 * items): the selected account, its details, an id, a location, the installation id ...
 * `AccountHolder(null)` is the empty holder. A data class, so equal values make equal holders
 * (distinctUntilChanged relies on it).
 *
 * It plays the role that [OptionalValue] plays elsewhere; the readers of this one cast it bare and
 * then cast [value] to the type they expect, so it takes no type argument.
 */
data class AccountHolder(val value: Any?) {

    /** [value], under the name the account-details readers use. */
    val details: Any? get() = value

    /** [value], under the name the account readers use. */
    val account: Any? get() = value

    /**
     * True when the holder carries no club: the app then serves a single club, so no club or
     * company is chosen.
     */
    val isSingleClub: Boolean get() = value == null

    /** True for the empty holder. */
    fun isEmpty(): Boolean = value == null

    /** True when the holder carries a value. */
    fun isValid(): Boolean = value != null

    /** [value], or an empty list when the holder is empty (the holders read so carry lists). */
    fun valueOrEmpty(): Any = value ?: emptyList<Any?>()
}
