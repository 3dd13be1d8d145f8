package com.talsatro.nortevan.checkin.qrcode.generator

/** The family member with [relationId] was chosen, to show the QR code for them. */
data class FamilyMemberSelected(val relationId: Long)
