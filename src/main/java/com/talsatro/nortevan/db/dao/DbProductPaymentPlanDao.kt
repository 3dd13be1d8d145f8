/*
 * Declares what a payment-plan store provides: bulk insert, an Observable list of plans, the
 * newest timestamp as a Maybe, and two clearing calls.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbProductPaymentPlan
import com.talsatro.nortevan.data.ProductPaymentPlan
import pg.Maybe
import pg.Observable

interface DbProductPaymentPlanDao {
    fun insertAll(productPaymentPlans: List<DbProductPaymentPlan>)

    fun productPaymentPlansS(): Observable<List<ProductPaymentPlan>>

    fun loadMaxTimestamp(): Maybe<Long>

    fun clear()

    fun clearDeleted()
}
