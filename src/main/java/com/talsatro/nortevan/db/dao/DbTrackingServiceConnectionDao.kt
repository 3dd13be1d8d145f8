/*
 * Declares insert, newest-timestamp lookup and purge operations for tracking service connection
 * rows.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbTrackingServiceConnection
import io.reactivex.Maybe

interface DbTrackingServiceConnectionDao {
    fun insertAll(trackingServicesConnections: List<DbTrackingServiceConnection>)

    fun loadMaxTimestamp(): Maybe<Long>

    fun clearDeleted()

    fun clear()
}
