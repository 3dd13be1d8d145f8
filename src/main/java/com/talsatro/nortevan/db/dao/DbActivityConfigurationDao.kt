/*
 * Declares Room reads and writes for activity configurations. The reads join each configuration to
 * its DbTrackingServiceActivity row and skip rows soft-deleted on either side.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.DbActivityConfiguration
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface DbActivityConfigurationDao {
    /**
     * The id returned is the activity's, not the configuration's, and activityType comes back
     * under the name type.
     */
    @Query(
        """
        SELECT 
            DbTrackingServiceActivity.id,
            trackingServiceId,
            activityType as type,
            isTurnedOn
        FROM DbActivityConfiguration
        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id
        WHERE DbActivityConfiguration.isDeleted = 0
        AND DbTrackingServiceActivity.isDeleted = 0
        """
    )
    /**
     * The Flowable emits the full list again after writes to the queried tables.
     */
    fun activitiesConfigurationsS(): Flowable<List<ActivityConfiguration>>

    @Query("DELETE FROM DbActivityConfiguration")
    fun clear()

    @Query("DELETE FROM DbActivityConfiguration WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * Completes empty when the table has no rows, since MAX then yields NULL.
     */
    @Query("SELECT MAX(timestamp) from DbActivityConfiguration")
    fun loadMaxTimestamp(): Maybe<Long>

    /**
     * A row that clashes on a unique key, such as its id, is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(activityConfigurations: List<DbActivityConfiguration>)

    /**
     * Uses the same columns and joins as activitiesConfigurationsS, plus a filter on
     * trackingServiceId.
     */
    @Query(
        """
        SELECT DbTrackingServiceActivity.id, trackingServiceId, activityType as type, isTurnedOn
        FROM DbActivityConfiguration
        JOIN DbTrackingServiceActivity ON trackingServiceActivityId = DbTrackingServiceActivity.id
        WHERE DbActivityConfiguration.isDeleted = 0 
        AND trackingServiceId = :trackingServiceId
        AND DbTrackingServiceActivity.isDeleted = 0
        """
    )
    fun activitiesConfigurationsForTrackingServiceIdS(trackingServiceId: Long): Flowable<List<ActivityConfiguration>>
}
