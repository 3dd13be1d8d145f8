/*
 * Declares the contact operations that DbContactDao_DB_Impl implements: contacts by club, the
 * latest timestamp by company, bulk insert and two deletes.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbContact
import pg.e_2
import pg.g_2

interface DbContactDao {

    fun contactS(clubId: Long): g_2<List<DbContact>>

    fun loadMaxTimestamp(companyId: Long): e_2<Long>

    fun insertAll(contacts: List<DbContact>)

    fun clearDeleted()

    fun clear()
}
