/*
 * Declares Room access to DbTrainerSkill: a bulk insert that replaces conflicting rows, wipes of
 * all rows or only soft-deleted ones, a live per-company list of non-deleted skills, and the
 * newest timestamp per company.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbTrainerSkill
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbTrainerSkillDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(skills: List<DbTrainerSkill>)

    @Query("DELETE FROM DbTrainerSkill")
    fun clear()

    @Query("DELETE FROM DbTrainerSkill WHERE isDeleted =1")
    fun clearDeleted()

    @Query("SELECT * FROM DbTrainerSkill WHERE companyId = :companyId AND isDeleted = 0")
    fun trainerSkillsInCompanyS(companyId: Long): Observable<List<DbTrainerSkill>>

    /**
     * Soft-deleted rows count toward the maximum; a company with no rows gives an empty Maybe.
     */
    @Query("SELECT MAX(timestamp) FROM DbTrainerSkill WHERE  companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
