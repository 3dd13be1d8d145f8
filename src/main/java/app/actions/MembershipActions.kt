package app.actions

/** The member accepted the account found for the membership. */
object ConfirmAccountAccepted

/** The member declined the account found for the membership. */
object ConfirmAccountDeclined

/** The member wants to confirm the account with another email. */
object ConfirmAccountEmailChange

/** The account confirmation was closed. */
object ConfirmAccountClosed

/** The member asked to contact the club. */
object ContactClubRequested

/** The member asked to search for the membership again. */
object SearchAgainRequested

/** The member asked to buy a membership. */
object BuyMembershipRequested

/** The member confirmed the membership found. */
object MembershipConfirmed
