/*
 * Declares Room access to DbTorraVio records: inserts that replace on key clash, deletion by
 * entity, and clearing or loading every DbClassesReminder row.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbTorraVio

@Dao
interface DbTorraVioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(reminder: DbTorraVio)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(reminders: List<DbTorraVio>)

    /**
     * Room matches the row to delete by the entity's primary key alone.
     */
    @Delete
    fun deleteReminder(reminder: DbTorraVio)

    @Query("DELETE FROM DbClassesReminder")
    fun clear()

    @Query("SELECT * FROM DbClassesReminder")
    fun loadAll(): pg.e_2<List<DbTorraVio>>
}
