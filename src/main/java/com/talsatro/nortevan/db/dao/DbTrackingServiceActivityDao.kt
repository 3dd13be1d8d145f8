/*
 * Declares insert, newest-timestamp lookup and purge operations for tracking service activity
 * rows.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbTrackingServiceActivity
import io.reactivex.Maybe

interface DbTrackingServiceActivityDao {
    fun insertAll(trackingServicesActivities: List<DbTrackingServiceActivity>)

    fun loadMaxTimestamp(): Maybe<Long>

    fun clearDeleted()

    fun clear()
}
