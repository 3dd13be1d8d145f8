/*
 * Declares the Room operations for DbProductClub rows: a replacing bulk insert, two deletions and
 * a newest-timestamp lookup.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbProductClub
import pg.e_2

@Dao
interface DbProductClubDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(productsClubs: List<DbProductClub>)

    @Query("DELETE FROM DbProductClub")
    fun clear()

    @Query("DELETE FROM DbProductClub WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * MAX over an empty table yields NULL, hence Long?.
     */
    @Query("SELECT MAX(timestamp) FROM DbProductClub")
    fun loadMaxTimestamp(): e_2<Long?>
}
