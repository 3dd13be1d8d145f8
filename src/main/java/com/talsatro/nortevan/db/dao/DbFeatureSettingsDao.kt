/*
 * Declares the Room statements for the DbFeatureSetting table: a replacing batch insert, a delete
 * of every row, two reads of all rows, and the highest stored timestamp.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbFeatureSetting
import pg.e_2
import pg.g_2
import pg.p_2

@Dao
interface DbFeatureSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(classes: List<DbFeatureSetting>)

    @Query("DELETE FROM DbFeatureSetting")
    fun clear()

    @Query("SELECT * FROM DbFeatureSetting")
    fun loadFeatureSettings(): p_2<List<DbFeatureSetting>>

    @Query("SELECT * FROM DbFeatureSetting")
    fun featureSettingsS(): g_2<List<DbFeatureSetting>>

    /**
     * MAX over an empty table yields SQL NULL rather than 0.
     */
    @Query("SELECT MAX(timestamp) from DbFeatureSetting")
    fun loadMaxTimestamp(): e_2<Long>
}
