/*
 * Room DAO contract for timeline activity stats: Rx streams over rows not flagged deleted, a Maybe
 * of the newest timestamp, and blocking insert and delete calls.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbTimelineActivityStat
import io.reactivex.Observable
import io.reactivex.Maybe

@Dao
interface DbTimelineActivityStatDao {
    /**
     * Emits every non-deleted stat, then emits again on each change to the table.
     */
    @Query("SELECT * FROM dbTimelineActivityStat WHERE isDeleted = 0")
    fun timelineActivityStatsS(): Observable<List<DbTimelineActivityStat>>

    @Query("SELECT * FROM DbTimelineActivityStat WHERE activityId = :activityId AND isDeleted = 0")
    fun timelineActivityStatsForActivityS(activityId: Long): Observable<List<DbTimelineActivityStat>>

    /**
     * On an empty table MAX is null, so the Maybe completes without a value.
     */
    @Query("SELECT MAX(timestamp) from DbTimelineActivityStat")
    fun loadMaxTimestamp(): Maybe<Long>

    /**
     * A row that conflicts with an existing one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(timelineActivities: List<DbTimelineActivityStat>)

    @Query("DELETE FROM DbTimelineActivityStat WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * Deletes all rows, flagged or not.
     */
    @Query("DELETE FROM DbTimelineActivityStat")
    fun clear()
}
