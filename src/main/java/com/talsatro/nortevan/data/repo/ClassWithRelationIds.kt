package com.talsatro.nortevan.data.repo

/** A class to book, and the family member to book it for ([relationId]; null books for the member). */
data class ClassWithRelationIds(val classId: Long, val relationId: Long?)
