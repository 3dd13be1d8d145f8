/*
 * Declares Room's access to the DbFavouriteClub table: blocking writes that replace or wipe rows,
 * blocking reads, and an Observable that re-emits all rows after writes to it.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbFavouriteClub
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The member's favourite clubs (DbFavouriteClub).
 */
@Suppress("unused")
@Dao
interface DbFavouriteClubDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbFavouriteClub>)

    @Query("DELETE FROM DbFavouriteClub")
    fun clear()

    /**
     * No ORDER BY, so the row order is SQLite's own.
     */
    @Query("SELECT * FROM DbFavouriteClub")
    fun loadAll(): List<DbFavouriteClub>

    @Query("SELECT COUNT(*) FROM DbFavouriteClub")
    fun count(): Int

    @Query("SELECT * FROM DbFavouriteClub")
    fun favouriteClubsS(): Observable<List<DbFavouriteClub>>
}
