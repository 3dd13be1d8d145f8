/*
 * Declares the Room queries for remote account contracts. Readers get the newest timestamp or a
 * live, status-filtered list of contracts combined with their plan, account and club data. Writers
 * replace rows or purge them. loadByStatuses returns a Flowable, so subscribers receive a new list
 * whenever one of the joined tables changes.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbRemoteAccountContract
import com.talsatro.nortevan.data.RemoteAccountContract
import io.reactivex.Flowable
import io.reactivex.Maybe

@Dao
interface DbRemoteAccountContractDao {

    /**
     * Emits nothing when the table is empty, since MAX then yields NULL.
     */
    @Query("SELECT MAX(timestamp) from DbRemoteAccountContract")
    fun loadMaxTimestamp(): Maybe<Long>

    /**
     * The LEFT JOINs plus the IS NOT NULL checks drop any contract whose plan, account or
     * account's club row is missing, so this acts like inner joins. The aliases must match
     * RemoteAccountContract's fields, and the implementation reads the columns by position, so
     * reordering the SELECT list means changing both. An empty statuses list gives IN (), which
     * matches no rows.
     */
    @Query(
        "SELECT\n" +
                "            DbRemoteAccountContract.id as id,\n" +
                "            DbPaymentPlan.name as name,\n" +
                "            DbRemoteAccountContract.status as status,\n" +
                "            DbPaymentPlan.commitmentPeriodDays as commitmentPeriodDays,\n" +
                "            DbPaymentPlan.commitmentPeriodMonths as commitmentPeriodMonths,\n" +
                "            DbPaymentPlan.value as payment,\n" +
                "            DbPaymentPlan.currencyIso as currencyIso,\n" +
                "            DbRemoteAccountContract.startDate as startDate,\n" +
                "            DbRemoteAccountContract.cancelDate as cancelDate,\n" +
                "            DbRemoteAccountContract.endDate as endDate,\n" +
                "            DbClub.name as homeClubName,\n" +
                "            DbRemoteAccountContract.isAdditional as isAdditional, DbRemoteAccountContract.paymentPlanId as paymentPlanId\n" +
                "            FROM DbRemoteAccountContract\n" +
                "                LEFT JOIN DbPaymentPlan ON DbRemoteAccountContract.paymentPlanId = DbPaymentPlan.id\n" +
                "                LEFT JOIN DbRemoteAccount ON DbRemoteAccountContract.remoteAccountId = DbRemoteAccount.id\n" +
                "                LEFT JOIN DbClub ON DbRemoteAccount.homeClubId = DbClub.id\n" +
                "            WHERE\n" +
                "                DbRemoteAccountContract.isDeleted = 0\n" +
                "                AND DbRemoteAccount.id IS NOT NULL\n" +
                "                AND DbClub.id IS NOT NULL\n" +
                "                AND DbPaymentPlan.id IS NOT NULL \n" +
                "                AND DbRemoteAccountContract.status IN (:statuses)\n" +
                "                "
    )
    fun loadByStatuses(statuses: List<String>): Flowable<List<RemoteAccountContract>>

    /**
     * A row that conflicts on a key is replaced, so re-inserting fetched contracts overwrites the
     * stored copies.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<DbRemoteAccountContract>)

    @Query("DELETE FROM DbRemoteAccountContract")
    fun clear()

    /**
     * Only soft-deleted rows are removed, and the queries already hide them via isDeleted = 0.
     */
    @Query("DELETE FROM DbRemoteAccountContract WHERE isDeleted = 1")
    fun clearDeleted()
}
