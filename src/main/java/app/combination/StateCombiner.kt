package app.combination

import app.checkin.scan.FamilyMemberItem
import io.reactivex.functions.BiFunction

/** Combiners of two streams' latest values into a part of a screen's state; [kind] selects one. */
class StateCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // The family members the check-in can be made for: none unless family booking is on.
        19 -> if (second == true) (first as List<*>).map { it as FamilyMemberItem } else emptyList()
        else -> throw IllegalArgumentException("No state combiner $kind")
    }
}
