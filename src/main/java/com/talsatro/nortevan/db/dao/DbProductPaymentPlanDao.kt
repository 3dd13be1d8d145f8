package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbProductPaymentPlan
import pg.Maybe
import pg.Observable

interface DbProductPaymentPlanDao {
    fun insertAll(productPaymentPlans: List<DbProductPaymentPlan>)

    fun productPaymentPlansS(): Observable<List<DbProductPaymentPlan>>

    /**
     * Returns a non-null Long, unlike DbProductDao, whose max-timestamp Maybe carries Long?.
     */
    fun loadMaxTimestamp(): Maybe<Long>

    fun clear()

    fun clearDeleted()
}
