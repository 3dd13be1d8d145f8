/*
 * Declares the DAO for DbTorraVioDialogSettings: two ways to read the stored list, plus insert and
 * clear.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import pg.g_2
import pg.p_2

interface DbTorraVioSettingsDao {

    fun loadTorraVioSettings(): p_2<List<DbTorraVioDialogSettings>>

    fun torraVioSettingsS(): g_2<List<DbTorraVioDialogSettings>>

    fun insert(settings: DbTorraVioDialogSettings)

    fun clear()
}
