package app.checkin.scan

import membercard.MemberCardItem

/*
 * The member card fields under the names ActionMapper's "you" card (case 26) reads them. A member
 * card holds no e-mail address or phone number, so those read as absent.
 */

/** The member's relation id (null for the account's own card). */
val MemberCardItem.id: Long? get() = relationId

/** A member card carries no e-mail address. */
val MemberCardItem.email: String? get() = null

/** A member card carries no phone number. */
val MemberCardItem.phone: String? get() = null

/** The number printed on the card: the member's business number. */
val MemberCardItem.cardNumber: String? get() = businessNumber
