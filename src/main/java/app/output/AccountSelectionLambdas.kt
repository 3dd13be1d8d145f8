package app.output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

// The steps of the account's club selection (createAccountState) and of the profile refresh; the
// int is the call site.

/** An RxJava Function over [fn] (a Kotlin function or an RxJava Function); [kind] is the call site. */
class w5_2(val fn: Any, val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = when (fn) {
        is Function<*, *> -> (fn as Function<Any, Any>).apply(t)
        else -> (fn as (Any?) -> Any)(t)
    }
}

/** One-argument steps that read an event or an account. */
class t5_2(val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (kind) {
        // A HOME or PROFILE start asks for a profile refresh.
        25 -> Unit
        // The remote account's home club id (an empty OptionalValue while there is no account).
        27 -> OptionalValue(
            when (val account = (input as? OptionalValue<*>)?.value ?: input) {
                is DbRemoteAccount -> account.homeClubId
                is RemoteAccountDetails -> account.homeClubId
                else -> null
            }
        )
        // Logging out clears the chosen clubs.
        28 -> OptionalValue<List<Long>>(null)
        // Another remote account: its own clubs replace the chosen ones.
        29 -> OptionalValue<List<Long>>(null)
        else -> throw IllegalArgumentException("t5_2: no case $kind")
    }
}

/** One-argument steps that give the chosen club ids. */
class w6_2(val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (kind) {
        // The club whose details were opened becomes the chosen one.
        0 -> OptionalValue(listOf((input as AppEvent.User.Clubs.ChooseClubDetails).clubId))
        // The selection's changes are the selected clubs themselves.
        1 -> input ?: emptyList<Long>()
        // The account's home club, as a list of ids (empty OptionalValue without one).
        2 -> OptionalValue((input as OptionalValue<*>).value?.let { listOf(it as Long) })
        // The clubs chosen in the club list.
        3 -> OptionalValue((input as AppEvent.User.SelectClubIdList).clubIds)
        else -> throw IllegalArgumentException("w6_2: no case $kind")
    }
}

/** Two-argument steps. */
class r3_2(val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        // The chosen clubs win; without a choice, the account's own clubs (an empty OptionalValue
        // without both), as the classes model reads the clubs next to a ChooseClubClasses' club.
        14 -> OptionalValue((t2 as OptionalValue<*>).value ?: (t1 as OptionalValue<*>).value)
        else -> throw IllegalArgumentException("r3_2: no case $kind")
    }
}
