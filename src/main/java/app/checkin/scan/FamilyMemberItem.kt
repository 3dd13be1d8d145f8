package app.checkin.scan

/** A participant row of the scanner: the account holder (no relation id) or a family member. */
typealias FamilyMemberItem = ScanQrCodeFamilyMember

/** The row's id: the relation id, null for the account holder. */
val ScanQrCodeFamilyMember.id: Long?
    get() = relationId

/** The name the row shows. */
val ScanQrCodeFamilyMember.name: String
    get() = displayName
