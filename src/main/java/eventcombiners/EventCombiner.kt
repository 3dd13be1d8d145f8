package eventcombiners

import app.checkin.scan.FamilyMemberItem
import app.navigation.OptionalValue
import io.reactivex.functions.BiFunction

/**
 * Combiners of an event with the latest value of another stream into an optional value (the
 * readers unwrap it); [kind] selects one.
 */
class EventCombiner(val kind: Int) : BiFunction<Any, Any, OptionalValue<Any>> {

    override fun apply(first: Any, second: Any): OptionalValue<Any> = when (kind) {
        // The chosen participant of the check-in: the one with the chosen relation id (none for
        // the account holder); empty when no participant has it.
        19 -> {
            val relationId = (first as OptionalValue<*>).value
            OptionalValue((second as List<*>).firstOrNull { (it as FamilyMemberItem).relationId == relationId })
        }
        else -> throw IllegalArgumentException("No event combiner $kind")
    }
}
