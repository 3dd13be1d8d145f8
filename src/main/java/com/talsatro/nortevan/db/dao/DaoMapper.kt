package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings

/**
 * The class booking flow's confirmed step, chosen by [kind]: [details] is the class to book and
 * [relationId] the family member it is booked for (null for the member).
 */
class DaoMapper(val kind: Int, val details: FullClassesDetailsWithBookings, val relationId: Long?) : (Any?) -> Any {
    override fun invoke(confirmation: Any?): Any = when (kind) {
        10 -> AppEvent.User.Classes.Book(details.details.id, relationId)
        else -> throw IllegalArgumentException("DaoMapper: no case $kind")
    }
}
