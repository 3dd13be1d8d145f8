package app.mapping2

import app.checkin.scan.ScanQrCodeFamilyMember
import membercard.MemberCardItem

/** The family member's id: the relation id of the member. */
val ScanQrCodeFamilyMember.id: Long?
    get() = relationId

/** The card's id: the relation id of the member it belongs to. */
val MemberCardItem.id: Long?
    get() = relationId
