/*
 * Declares the Room queries for product categories: insertAll writes rows and replaces any that
 * clash on a key, productCategoriesS streams one company's rows not flagged deleted, clearDeleted
 * and clear delete rows, and loadMaxTimestamp reads the newest timestamp across all rows.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbProductCategory
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbProductCategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(productCategories: List<DbProductCategory>)

    @Query("SELECT * FROM DbProductCategory WHERE isDeleted = 0 AND companyId = :companyId")
    fun productCategoriesS(companyId: Long): Observable<List<DbProductCategory>>

    @Query("DELETE from DbProductCategory WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("DELETE from DbProductCategory")
    fun clear()

    @Query("SELECT MAX(timestamp) FROM DbProductCategory")
    fun loadMaxTimestamp(): Maybe<Long>
}
