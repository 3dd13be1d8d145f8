/*
 * Declares the Room queries on club photo rows: inserts that replace a row on key conflict, a full
 * wipe, a purge of rows flagged deleted, and reads that either include flagged rows or hide them.
 * loadByClub and photosS share one query, once as a single result and once as a stream.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbClubPhoto
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The photos of the clubs (DbClubPhoto).
 */
@Suppress("unused")
@Dao
interface DbClubPhotoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbClubPhoto>)

    @Query("DELETE FROM DbClubPhoto")
    fun clear()

    @Query("DELETE FROM DbClubPhoto WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * Includes flagged rows, unlike the per-club reads.
     */
    @Query("SELECT * FROM DbClubPhoto")
    fun loadAll(): List<DbClubPhoto>

    @Query("SELECT * FROM DbClubPhoto WHERE clubId = :clubId AND isDeleted = 0")
    fun loadByClub(clubId: Long): Maybe<List<DbClubPhoto>>

    /**
     * Counts deleted rows too. With no rows for the club the Maybe completes empty.
     */
    @Query("SELECT MAX(timestamp) FROM DbClubPhoto WHERE clubId = :clubId")
    fun loadMaxTimestampByClub(clubId: Long): Maybe<Long>

    @Query("SELECT * FROM DbClubPhoto WHERE id = :id")
    fun loadById(id: Long): DbClubPhoto?

    @Query("DELETE FROM DbClubPhoto WHERE id = :id")
    fun deleteById(id: Long)

    @Query("SELECT * FROM DbClubPhoto WHERE clubId = :clubId AND isDeleted = 0")
    fun photosS(clubId: Long): Observable<List<DbClubPhoto>>
}
