package app.tracking

import app.checkin.scan.ScanQrCodeFamilyMember

/** The family member's id (its relation id): null for the member's own entry. */
val ScanQrCodeFamilyMember.id: Long? get() = relationId
