/*
 * Declares the Room queries for pending orders: the whole DbPendingOrder table both as an observed
 * stream and as a one-shot read, and a join with DbProduct that keeps only orders whose product is
 * not soft-deleted. Writes are a replace-insert, a delete by payment id and a full clear.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.data.PendingOrder
import pg.g_2
import pg.p_2

@Dao
interface DbPendingOrderDao {
    @Query("SELECT * FROM DbPendingOrder")
    fun dbPendingOrdersS(): g_2<List<DbPendingOrder>>

    @Query("SELECT * FROM DbPendingOrder")
    fun loadDbPendingOrders(): p_2<List<DbPendingOrder>>

    /**
     * Because this is an inner join, an order whose product row is missing or has isDeleted set is
     * left out of the result.
     */
    @Query(
        """SELECT 
            DbProduct.id as productId,
            DbProduct.name,
            DbPendingOrder.orderDate,
            DbPendingOrder.status,
            DbPendingOrder.paymentId,
            DbPendingOrder.error
            FROM DbProduct JOIN DbPendingOrder ON DbProduct.id = DbPendingOrder.productId
            AND DbProduct.isDeleted = 0
    """,
    )
    fun pendingOrdersS(): g_2<List<PendingOrder>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(pendingOrders: List<DbPendingOrder>)

    @Query("DELETE FROM DbPendingOrder WHERE DbPendingOrder.paymentId = :paymentId")
    fun delete(paymentId: String)

    @Query("DELETE FROM DbPendingOrder")
    fun clear()
}
