package app.signup

import app.calendar.FamilyMemberRemoveEvent
import app.calendar.FamilyMemberSignUpEvent
import app.navigation.OptionalValue

// Maps sign-up and remove events to the booking state currently shown by the owner view
class FamilyStateMapper(val owner: ClassSignUpView, val kind: Int) : (Any?) -> Any? {
    /**
     * owner.state is read when the event arrives, so it reflects the latest accept call. Before
     * the first state, or after a null one, this emits an empty OptionalValue.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                value as FamilyMemberSignUpEvent
                val current = owner.state
                OptionalValue(current?.familyBooking)
            }
            else -> {
                value as FamilyMemberRemoveEvent
                val current = owner.state
                OptionalValue(current?.familyBooking)
            }
        }
    }
}
