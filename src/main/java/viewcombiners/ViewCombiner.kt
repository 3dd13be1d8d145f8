package viewcombiners

import app.checkin.scan.FamilyMemberItem
import io.reactivex.functions.BiFunction

/** Combiners of two streams' latest values into what a screen lists; [kind] selects one. */
class ViewCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // The check-in participants: the account holder first, then the family members.
        19 -> listOf(first as FamilyMemberItem) + (second as List<*>).map { it as FamilyMemberItem }
        else -> throw IllegalArgumentException("No view combiner $kind")
    }
}
