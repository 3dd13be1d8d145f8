/*
 * Declares what a class-type store must offer: reads scoped by club or company, and bulk writes
 * and deletes returning nothing.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbClassesType

@Suppress("unused", "ClassName")
interface DbClassesTypeDao {

    fun load(clubId: Long): pg.e_2<List<DbClassesType>>

    fun insertAll(classesTypes: List<DbClassesType>)

    fun loadMaxTimestamp(companyId: Long): pg.e_2<Long>

    fun clear()

    fun clearDeleted()
}
