/*
 * Declares the Room queries for the opening-hours exception table. Among them are a bulk insert
 * that replaces conflicting rows, a full wipe and a purge of flagged rows, and readers that skip
 * rows flagged isDeleted, except the by-id one. It also gives a per-company maximum timestamp as
 * an RxJava Maybe and a per-club list as an Observable that re-emits when the table changes.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbOpeningHoursException
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The opening hours that replace the weekly ones on some dates (DbOpeningHoursException).
 */
@Suppress("unused")
@Dao
interface DbOpeningHoursExceptionsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbOpeningHoursException>)

    @Query("DELETE FROM DbOpeningHoursException")
    fun clear()

    @Query("DELETE FROM DbOpeningHoursException WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbOpeningHoursException WHERE isDeleted = 0")
    fun loadAll(): List<DbOpeningHoursException>

    @Query("SELECT * FROM DbOpeningHoursException WHERE id = :id")
    fun loadById(id: Long): DbOpeningHoursException?

    @Query("DELETE FROM DbOpeningHoursException WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Rows flagged isDeleted still count toward this maximum.
     */
    @Query("SELECT MAX(timestamp) FROM DbOpeningHoursException WHERE companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    @Query("SELECT * FROM DbOpeningHoursException WHERE clubId = :clubId AND isDeleted = 0")
    fun openingHoursExceptionsS(clubId: Long): Observable<List<DbOpeningHoursException>>
}
