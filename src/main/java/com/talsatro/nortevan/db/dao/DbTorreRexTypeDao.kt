/*
 * Declares the Room queries for DbTorreRexType rows: a bulk insert that replaces conflicting rows,
 * a live per-company list that skips soft-deleted rows, wipes of all rows or only soft-deleted
 * ones, and the newest timestamp per company.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbTorreRexType
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbTorreRexTypeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(types: List<DbTorreRexType>)

    @Query("SELECT * FROM DbTorreRexType WHERE isDeleted = 0 AND companyId = :companyId")
    fun torreRexTypeS(companyId: Long): Observable<List<DbTorreRexType>>

    @Query("DELETE FROM DbTorreRexType")
    fun clear()

    @Query("DELETE FROM DbTorreRexType WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * With no rows for the company, MAX is NULL and the Maybe completes empty; soft-deleted rows
     * still count toward the maximum.
     */
    @Query("SELECT MAX(timestamp) FROM DbTorreRexType WHERE companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
