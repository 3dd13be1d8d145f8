/*
 * Declares the Room queries for company rows: inserts that replace a row on conflict, a full wipe
 * and a purge of flagged rows, two reads that hide flagged rows (one ordered by name), and the
 * newest timestamp.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbCompany
import pg.e_2
import pg.g_2
import pg.p_2

@Dao
interface DbCompanyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(companies: List<DbCompany>)

    @Query("DELETE FROM DbCompany")
    fun clear()

    @Query("DELETE FROM DbCompany WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbCompany WHERE isDeleted = 0 ORDER BY DbCompany.name ASC")
    fun companiesS(): g_2<List<DbCompany>>

    @Query("SELECT * FROM DbCompany WHERE isDeleted = 0")
    fun loadCompanies(): p_2<List<DbCompany>>

    /**
     * There is no isDeleted filter, so flagged rows count toward the maximum.
     */
    @Query("SELECT MAX(timestamp) from DbCompany")
    fun loadMaxTimestamp(): e_2<Long>
}
