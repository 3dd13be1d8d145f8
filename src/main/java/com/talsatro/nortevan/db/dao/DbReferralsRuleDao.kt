/*
 * Declares the Room queries for DbReferralsRule rows: newest timestamp, replacing inserts, the
 * latest non-deleted rule as an Observable, and full or flagged-only deletes.
 * DbReferralsRuleDao_DB_Impl implements it.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbReferralsRule
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbReferralsRuleDao {

    @Query("SELECT MAX(timestamp) FROM DbReferralsRule")
    fun loadMaxTimestamp(): Maybe<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(referralsRules: List<DbReferralsRule>)

    /**
     * LIMIT 1 means the list holds at most one rule, the non-deleted one with the highest id.
     */
    @Query("SELECT * FROM DbReferralsRule WHERE isDeleted = 0 ORDER BY id DESC LIMIT 1")
    fun referralsRulesS(): Observable<List<DbReferralsRule>>

    @Query("DELETE FROM DbReferralsRule")
    fun clear()

    @Query("DELETE FROM DbReferralsRule WHERE isDeleted = 1")
    fun clearDeleted()
}
