/*
 * Declares the Room queries for stored URLs: a replacing bulk insert, a live club list, the newest
 * company timestamp and two deletes.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import com.talsatro.nortevan.data.DbUrl
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbUrlDao {

    @Insert(onConflict = REPLACE)
    fun insertAll(urls: List<DbUrl>)

    @Query("SELECT * FROM DbUrl WHERE clubId = :clubId AND isDeleted = 0")
    fun urlS(clubId: Long): Observable<List<DbUrl>>

    /**
     * Scoped by company, not club, and counting flagged rows as well.
     */
    @Query("SELECT MAX(timestamp) from DbUrl where companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    @Query("DELETE FROM DbUrl")
    fun clear()

    @Query("DELETE FROM DbUrl WHERE isDeleted = 1")
    fun clearDeleted()
}
