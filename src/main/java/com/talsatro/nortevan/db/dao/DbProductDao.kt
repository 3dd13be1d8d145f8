/*
 * Declares DbProduct storage operations: bulk insert, two clears, a query taking a club id, and a
 * max-timestamp lookup.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbProduct
import pg.e_2
import pg.g_2

interface DbProductDao {

    fun insertAll(products: List<DbProduct>)

    fun clear()

    fun clearDeleted()

    fun loadAvailableProductsWithCategories(clubId: Long): g_2<*>

    fun loadMaxTimestamp(): e_2<Long>
}
