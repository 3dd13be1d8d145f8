/*
 * Declares the Room reads and the upsert for the app installation identifier table; every read is
 * capped at one row by LIMIT 1.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface DbAppInstallationIdentifierDao {
    /**
     * Returns the entity itself, so an empty table has no value to give; the list-returning reads
     * below give an empty list instead.
     */
    @Query("SELECT * FROM DbAppInstallationIdentifier LIMIT 1")
    fun loadAppInstallationIdentifierForMigration(): Single<DbAppInstallationIdentifier>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appInstallationIdentifier: DbAppInstallationIdentifier)

    @Query("SELECT * FROM DbAppInstallationIdentifier LIMIT 1")
    fun appInstallationIdentifierS(): Flowable<List<DbAppInstallationIdentifier>>

    @Query("SELECT * FROM DbAppInstallationIdentifier LIMIT 1")
    fun loadAppInstallationIdentifier(): Single<List<DbAppInstallationIdentifier>>
}
