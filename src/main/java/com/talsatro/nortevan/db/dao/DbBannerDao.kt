/*
 * Declares banner storage for Room: reads see only rows with isEnabled = 1, and clearDeleted
 * purges rows with isEnabled = 0.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbBanner
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbBannerDao {
    @Query("SELECT * FROM DbBanner WHERE isEnabled = 1 AND companyId=:companyId")
    fun loadBanner(companyId: Long): Observable<List<DbBanner>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(banners: List<DbBanner>)

    @Query("DELETE FROM DbBanner WHERE isEnabled = 0")
    fun clearDeleted()

    @Query("DELETE FROM DbBanner")
    fun clear()

    /**
     * MAX over no rows yields NULL, so this Maybe can end without a value.
     */
    @Query("SELECT MAX(timestamp) from DbBanner WHERE companyId=:companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
