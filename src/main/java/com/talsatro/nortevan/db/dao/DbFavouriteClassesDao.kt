/*
 * Declares Room's access to the DbFavouriteClassType table: blocking writes that replace or wipe
 * rows, blocking reads, and one Observable that re-emits all rows after writes to the table.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbFavouriteClassType
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The member's favourite classes types (DbFavouriteClassType).
 */
@Suppress("unused")
@Dao
interface DbFavouriteClassesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbFavouriteClassType>)

    @Query("DELETE FROM DbFavouriteClassType")
    fun clear()

    /**
     * No ORDER BY, so rows come back in whatever order SQLite returns.
     */
    @Query("SELECT * FROM DbFavouriteClassType")
    fun loadAll(): List<DbFavouriteClassType>

    @Query("SELECT COUNT(*) FROM DbFavouriteClassType")
    fun count(): Int

    @Query("SELECT * FROM DbFavouriteClassType")
    fun favouriteClassesS(): Observable<List<DbFavouriteClassType>>
}
