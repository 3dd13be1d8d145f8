package events

import app.navigation.OptionalValue
import app.result.ClubHolder
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.FamilyMemberQRCodeData

/**
 * The check-in code screen's combiners of a value with the latest value of another stream into
 * an optional value; [kind] selects one.
 */
class EventCombiner(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // The club the member's code was made for (the code's found club), whatever screen is open.
        4 -> OptionalValue(((first as? ClubHolder)?.value ?: first) as? DbClub)
        // A family member's new code shows in the sheet of the member shown ([second]); none when
        // no member's sheet is shown or the code was cleared.
        5 -> OptionalValue(
            if ((first as OptionalValue<*>).value != null) (second as OptionalValue<*>).value as FamilyMemberQRCodeData? else null
        )
        else -> throw IllegalArgumentException("No event combiner $kind")
    }
}
