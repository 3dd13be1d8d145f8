package events

import app.navigation.OptionalValue
import app.profile.edit.ActionHandler
import com.talsatro.nortevan.data.FamilyMember
import com.talsatro.nortevan.data.FamilyMemberQRCodeData
import com.talsatro.nortevan.data.QrCodeData

/**
 * The check-in code screen's combiners of a value with the latest value of another stream into
 * an optional value; [kind] selects one.
 */
class EventCombiner(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        // The club the member's code was made for: the club with that id ([first]) among the
        // clubs ([second]).
        4 -> ActionHandler(4).invoke(first, second)
        // A family member's new code ([first]) shows in the sheet with the chosen family member
        // ([second]); none when no family member is chosen or the code was cleared.
        5 -> OptionalValue(
            ((first as OptionalValue<*>).value as QrCodeData?)?.let { code ->
                ((second as OptionalValue<*>).value as FamilyMember?)?.let { FamilyMemberQRCodeData(it.firstName, it.lastName, it.photoUrl, code) }
            }
        )
        else -> throw IllegalArgumentException("No event combiner $kind")
    }
}
