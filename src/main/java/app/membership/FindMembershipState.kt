/*
 * Holds one snapshot of the e-mail screen that FindMembershipEmailView.accept draws; only the
 * error may be null.
 */
package app.membership

data class FindMembershipState(
    val companyName: String,
    val email: String,
    val isBusy: Boolean,
    val error: String?
) {
    override fun toString(): String =
        "State(companyName=$companyName, email=$email, isBusy=$isBusy, error=$error)"
}
