/*
 * Declares the Room operations for the settings table: both reads select only the row with id 1,
 * one as a stream and one as a single load, beside a replacing insert and a delete of every row.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbPerfectScoreSettings
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface DbPerfectScoreSettingsDao {

    @Query("SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1")
    fun perfectScoreSettingsS(): Observable<List<DbPerfectScoreSettings>>

    @Query("SELECT * FROM DbPerfectScoreSettings WHERE id=1 LIMIT 1")
    fun loadPerfectScoreSettings(): Single<List<DbPerfectScoreSettings>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(settings: DbPerfectScoreSettings)

    @Query("DELETE FROM DbPerfectScoreSettings")
    fun clear()
}
