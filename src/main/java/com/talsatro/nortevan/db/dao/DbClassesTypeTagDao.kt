/*
 * Declares the DAO for DbClassesTypeTag rows: a club-scoped read, a newest-timestamp read, a bulk
 * insert and two deletes.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbClassesTypeTag

interface DbClassesTypeTagDao {
    fun load(clubId: Long): pg.e_2<List<DbClassesTypeTag>>

    fun loadMaxTimestamp(): pg.e_2<Long>

    fun insertAll(classes: List<DbClassesTypeTag>)

    fun clear()

    fun clearDeleted()
}
