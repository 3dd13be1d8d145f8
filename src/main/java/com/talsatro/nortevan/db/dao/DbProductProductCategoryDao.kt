/*
 * Declares bulk insert, newest-timestamp lookup, full clear and deleted-row cleanup for
 * product-category link rows.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbProductProductCategory
import pg.e_2

interface DbProductProductCategoryDao {
    fun insertAll(productProductCategories: List<DbProductProductCategory>)

    fun loadMaxTimestamp(): e_2<Long>

    fun clear()

    fun clearDeleted()
}
