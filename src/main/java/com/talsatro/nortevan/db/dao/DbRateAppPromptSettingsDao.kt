package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbRateAppPromptSettings

/**
 * [load] yields the single settings object; [dbRateAppPromptSettingsS] the list of stored ones (at
 * most one, empty before the first write).
 */
interface DbRateAppPromptSettingsDao {

    fun insert(settings: DbRateAppPromptSettings)

    fun load(): pg.p_2<DbRateAppPromptSettings>

    fun dbRateAppPromptSettingsS(): pg.g_2<List<DbRateAppPromptSettings>>

    fun clear()
}
