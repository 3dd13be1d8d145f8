/*
 * Ignores the input and wraps the owner's email for kind 0, or its phone number for any other
 * kind, in OptionalValue.
 */
package app.clubs.details

import app.navigation.OptionalValue

internal class ClubLinkMapper(val owner: ContactViewHolder, val kind: Int) : (Any?) -> Any {
    override fun invoke(input: Any?): Any =
        when (kind) {
            0 -> OptionalValue(owner.email)
            else -> OptionalValue(owner.phoneNumber)
        }
}
