/*
 * Declares Room access to DbPaymentPlan rows: a bulk insert that replaces rows with the same key,
 * a company's live plan ids, two deletes and the newest timestamp.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbPaymentPlan
import pg.e_2
import pg.g_2

@Dao
interface DbPaymentPlanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contacts: List<DbPaymentPlan>)

    @Query("SELECT id FROM DbPaymentPlan WHERE companyId = :companyId AND isDeleted = 0")
    fun paymentPlansS(companyId: Long): g_2<List<Long>>

    @Query("DELETE FROM DbPaymentPlan")
    fun clear()

    /**
     * Removes only soft-deleted rows, which paymentPlansS already skips.
     */
    @Query("DELETE FROM DbPaymentPlan WHERE isDeleted = 1")
    fun clearDeleted()

    /**
     * On an empty table MAX yields NULL, not 0.
     */
    @Query("SELECT MAX(timestamp) from DbPaymentPlan")
    fun loadMaxTimestamp(): e_2<Long>
}
