/*
 * Declares the queries Room implements for the DbOpeningHours table. Rows flagged isDeleted = 1
 * stay stored, hidden from loadAll and openingHoursS, until clearDeleted purges them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbOpeningHours
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The weekly opening hours of the clubs (DbOpeningHours).
 */
@Suppress("unused")
@Dao
interface DbOpeningHoursDao {
    /**
     * A row that conflicts with a stored one is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbOpeningHours>)

    @Query("DELETE FROM DbOpeningHours")
    fun clear()

    @Query("DELETE FROM DbOpeningHours WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbOpeningHours WHERE isDeleted = 0")
    fun loadAll(): List<DbOpeningHours>

    /**
     * Not filtered by isDeleted, so it can return soft-deleted rows.
     */
    @Query("SELECT * FROM DbOpeningHours WHERE id = :id")
    fun loadById(id: Long): DbOpeningHours?

    @Query("DELETE FROM DbOpeningHours WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Emits nothing when the company has no rows; soft-deleted rows still count.
     */
    @Query("SELECT MAX(timestamp) FROM DbOpeningHours WHERE companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    @Query("SELECT * FROM DbOpeningHours WHERE clubId = :clubId AND isDeleted = 0")
    fun openingHoursS(clubId: Long): Observable<List<DbOpeningHours>>
}
