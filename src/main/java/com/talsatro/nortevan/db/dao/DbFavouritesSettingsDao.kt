package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbFavouritesSettings
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * Whether the classes list is filtered to the favourites (DbFavouritesSettings, one row).
 */
@Suppress("unused")
@Dao
interface DbFavouritesSettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(settings: DbFavouritesSettings)

    @Query("DELETE FROM DbFavouritesSettings")
    fun clear()

    @Query("SELECT * FROM DbFavouritesSettings LIMIT 1")
    fun load(): List<DbFavouritesSettings>

    /**
     * At most one row; the list is empty until settings are first saved.
     */
    @Query("SELECT * FROM DbFavouritesSettings LIMIT 1")
    fun favouritesSettingsS(): Observable<List<DbFavouritesSettings>>
}
