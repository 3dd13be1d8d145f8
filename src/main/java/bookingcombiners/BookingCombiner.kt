package bookingcombiners

import io.reactivex.functions.BiFunction
import welcome.WelcomeViewState

/** The welcome model's state combiners, [kind] picking one. */
class BookingCombiner(val kind: Int) : BiFunction<Any?, Any?, WelcomeViewState> {

    /** Kind 2: the welcome state from the latest value and whether the join link is loading. */
    override fun apply(value: Any, loading: Any): WelcomeViewState = when (kind) {
        2 -> WelcomeViewState(15, value as? String, loading == true)
        else -> throw IllegalArgumentException("Unknown booking combiner $kind")
    }
}
