/*
 * Declares the DAO contract for account privacy settings, which
 * DbAccountPrivacySettingsDao_DB_Impl fulfils with Room queries.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbAccountPrivacySettings
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbAccountPrivacySettingsDao {
    fun privacySettingsS(): Observable<List<DbAccountPrivacySettings>>

    fun insert(settings: List<DbAccountPrivacySettings>)

    fun clear()

    fun clearDeleted()

    fun loadMaxTimestamp(): Maybe<Long>
}
