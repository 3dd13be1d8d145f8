/*
 * Declares the SQL for the DbAccountNotificationsSettings table. Room builds the implementation,
 * whose hand-run queries must match these.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbAccountNotificationsSettings
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbAccountNotificationsSettingsDao {
    @Query("DELETE FROM DbAccountNotificationsSettings WHERE isDeleted = 1")
    fun clearDeleted()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(settings: List<DbAccountNotificationsSettings>)

    /**
     * There is no isDeleted filter here, so a flagged row can be returned.
     */
    @Query("SELECT * FROM DbAccountNotificationsSettings LIMIT 1")
    fun accountNotificationSettingsS(): Observable<List<DbAccountNotificationsSettings>>

    @Query("DELETE FROM DbAccountNotificationsSettings")
    fun clear()

    /**
     * An empty table gives an empty Maybe.
     */
    @Query("SELECT max(timestamp) FROM DbAccountNotificationsSettings")
    fun loadMaxTimestamp(): Maybe<Long>
}
