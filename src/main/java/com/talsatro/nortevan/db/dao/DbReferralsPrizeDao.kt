/*
 * Declares storage calls for DbReferralsPrize rows: bulk insert, two clears, a list query and a
 * maximum-timestamp query.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbReferralsPrize
import pg.e_2
import pg.g_2

interface DbReferralsPrizeDao {
    fun insertAll(referralsPrizes: List<DbReferralsPrize>)

    fun clear()

    fun clearDeleted()

    fun referralsPrizesS(): g_2<List<DbReferralsPrize>>

    fun loadMaxTimestamp(): e_2<Long>
}
