package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbClub
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The clubs of the companies the member belongs to (DbClub).
 */
@Suppress("unused")
@Dao
interface DbClubDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(clubs: List<DbClub>)

    @Query("DELETE FROM DbClub")
    fun clear()

    @Query("DELETE FROM DbClub WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbClub WHERE isDeleted = 0")
    fun loadAll(): List<DbClub>

    /**
     * Every live club, hidden ones too.
     */
    @Query("SELECT * FROM DbClub WHERE isDeleted = 0")
    fun clubsS(): Observable<List<DbClub>>

    @Query("SELECT * FROM DbClub WHERE isDeleted = 0 ORDER BY id LIMIT 1")
    fun loadFirst(): DbClub?

    /**
     * The live club with the lowest id, as a list that is empty while there is none.
     */
    @Query("SELECT * FROM DbClub WHERE isDeleted = 0 ORDER BY id LIMIT 1")
    fun firstClubS(): Observable<List<DbClub>>

    @Query("SELECT COUNT(*) FROM DbClub WHERE isDeleted = 0")
    fun count(): Int

    /**
     * Completes empty when there is no row with this id.
     */
    @Query("SELECT * FROM DbClub WHERE id = :clubId")
    fun loadClub(clubId: Long): Maybe<DbClub>

    /**
     * A list, so a missing club gives an empty list instead of an error.
     */
    @Query("SELECT * FROM DbClub WHERE id = :clubId")
    fun loadClubSingle(clubId: Long): Single<List<DbClub>>

    /**
     * Returns a list rather than a single item: it is empty while the club is missing or deleted.
     */
    @Query("SELECT * FROM DbClub WHERE id = :clubId AND isDeleted = 0")
    fun clubS(clubId: Long): Observable<List<DbClub>>

    /**
     * The live clubs that are not hidden, the ones the lists and the map show.
     */
    @Query("SELECT * FROM DbClub WHERE isDeleted = 0 AND isHidden = 0")
    fun visibleClubsS(): Observable<List<DbClub>>
}
