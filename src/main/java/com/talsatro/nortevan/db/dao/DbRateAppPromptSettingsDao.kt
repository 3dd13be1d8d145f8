package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbRateAppPromptSettings

/**
 * Both reads yield a single settings object rather than a list.
 */
interface DbRateAppPromptSettingsDao {

    fun insert(settings: DbRateAppPromptSettings)

    fun load(): pg.p_2<DbRateAppPromptSettings>

    fun dbRateAppPromptSettingsS(): pg.g_2<DbRateAppPromptSettings>

    fun clear()
}
