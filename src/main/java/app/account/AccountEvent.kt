package app.account

/** An event of the account screen. */
sealed class AccountEvent {
    /** The user pulled the screen to refresh. */
    object Refresh : AccountEvent()

    /** The user opened the contract with [contractId]. */
    data class OpenContract(val contractId: Long) : AccountEvent()

    /** The user chose the club with [clubId]. */
    data class ChangeClub(val clubId: Long) : AccountEvent()

    /** The user logged out. */
    object Logout : AccountEvent()
}
