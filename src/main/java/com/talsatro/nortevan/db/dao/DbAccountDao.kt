package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbAccount
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The logged-in member's account. The table holds the member's own row; reads hide rows flagged
 * isDeleted until clearDeleted removes them.
 */
@Dao
interface DbAccountDao {
    /** A row whose id is already stored replaces it. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<DbAccount>)

    @Query("DELETE FROM DbAccount")
    fun clear()

    @Query("DELETE FROM DbAccount WHERE isDeleted = 1")
    fun clearDeleted()

    /** Completes empty on an empty table, where MAX yields NULL. */
    @Query("SELECT MAX(timestamp) from DbAccount")
    fun loadMaxTimestamp(): Maybe<Long>

    /** Emits a list of at most one account, and again after every write to DbAccount. */
    @Query("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1")
    fun userAccountS(): Observable<List<DbAccount>>

    /** One-shot read of the same list as userAccountS. */
    @Query("SELECT * FROM DbAccount WHERE isDeleted = 0 LIMIT 1")
    fun loadUserAccount(): Single<List<DbAccount>>
}
