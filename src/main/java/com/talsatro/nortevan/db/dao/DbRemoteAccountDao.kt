/*
 * Declares the remote-account DAO as Room-annotated methods. It covers live-row reads, an
 * upserting bulk insert, a full clear, a purge of soft-deleted rows, and the newest timestamp.
 * Rows flagged isDeleted stay stored and hidden from reads until clearDeleted removes them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbRemoteAccount
import com.talsatro.nortevan.data.RemoteAccountDetails
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface DbRemoteAccountDao {

    @Query("SELECT * FROM DbRemoteAccount WHERE isDeleted = 0")
    fun loadDbRemoteAccounts(): Single<List<DbRemoteAccount>>

    /**
     * REPLACE overwrites any stored row with the same id, so re-sending an account updates it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<DbRemoteAccount>)

    @Query("DELETE FROM DbRemoteAccount")
    fun clear()

    /**
     * The inner JOIN drops accounts whose company is missing or deleted. The correlated subquery
     * counts that company's clubs that are neither deleted nor hidden.
     */
    @Query("SELECT\n" +
            "            DbRemoteAccount.id,\n" +
            "            DbCompany.id as companyId,\n" +
            "            DbRemoteAccount.homeClubId,\n" +
            "            DbRemoteAccount.isSelected,\n" +
            "            DbCompany.name as companyName,\n" +
            "            DbCompany.photoUrl as companyPhotoUrl,\n" +
            "            DbRemoteAccount.businessNumber as businessNumber,\n" +
            "            (SELECT COUNT(*) FROM DbClub\n" +
            "                WHERE DbClub.isDeleted = 0 AND DbClub.isHidden = 0 AND DbClub.companyId = DbRemoteAccount.companyId\n" +
            "            ) as companyClubs,\n" +
            "            DbRemoteAccount.remoteId\n" +
            "            FROM DbRemoteAccount\n" +
            "            JOIN DbCompany ON (DbCompany.isDeleted = 0 AND DbCompany.id = companyId)\n" +
            "            WHERE DbRemoteAccount.isDeleted = 0")
    fun remoteAccountsDetailsS(): Observable<List<RemoteAccountDetails>>

    /**
     * MAX over an empty table is NULL, so the Maybe then completes with no value.
     */
    @Query("SELECT MAX(timestamp) from DbRemoteAccount")
    fun loadMaxTimestamp(): Maybe<Long>

    @Query("DELETE FROM DbRemoteAccount WHERE isDeleted = 1")
    fun clearDeleted()
}
