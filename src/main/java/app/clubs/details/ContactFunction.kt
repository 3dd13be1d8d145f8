package app.clubs.details

/**
 * Reads the contact last bound to a contact row when one of its texts is tapped: [kind] 0 the
 * e-mail address, 1 the phone number (empty when the contact has none).
 */
class ContactFunction(val holder: ContactViewHolder, val kind: Int) : (Any?) -> Any? {

    override fun invoke(click: Any?): Any? = when (kind) {
        0 -> holder.email.orEmpty()
        1 -> holder.phoneNumber.orEmpty()
        else -> throw IllegalArgumentException("No contact function $kind")
    }
}
