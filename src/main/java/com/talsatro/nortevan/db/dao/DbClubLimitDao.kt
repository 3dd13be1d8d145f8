package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbClubLimit
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * How many people each club admits at once (DbClubLimit).
 */
@Suppress("unused")
@Dao
interface DbClubLimitDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbClubLimit>)

    @Query("DELETE FROM DbClubLimit")
    fun clear()

    @Query("DELETE FROM DbClubLimit WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbClubLimit")
    fun loadAll(): List<DbClubLimit>

    @Query("SELECT * FROM DbClubLimit WHERE clubId = :clubId AND isDeleted = 0")
    fun loadByClub(clubId: Long): Maybe<List<DbClubLimit>>

    /**
     * Counts deleted rows too. With no rows for the club the Maybe completes empty.
     */
    @Query("SELECT MAX(timestamp) FROM DbClubLimit WHERE clubId = :clubId")
    fun loadMaxTimestampByClub(clubId: Long): Maybe<Long>

    @Query("SELECT * FROM DbClubLimit WHERE id = :id")
    fun loadById(id: Long): DbClubLimit?

    @Query("DELETE FROM DbClubLimit WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * The newest live limit of the club, as a list that is empty while the club has none.
     */
    @Query("SELECT * FROM DbClubLimit WHERE clubId = :clubId AND isDeleted = 0 ORDER BY timestamp DESC LIMIT 1")
    fun limitS(clubId: Long): Observable<List<DbClubLimit>>
}
