/*
 * Declares the Room queries over the DbEquipment table, which both implementations in this package
 * carry out. Rows are soft-deleted through the isDeleted flag. The per-club reads skip flagged
 * rows, while loadAll, loadById and the maximum timestamp still see them.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbEquipment
import com.talsatro.nortevan.data.Equipment
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The equipment of the clubs (DbEquipment).
 */
@Suppress("unused")
@Dao
interface DbEquipmentDao {
    /**
     * A row that conflicts on a key or unique column is overwritten, so re-inserting refreshed
     * items updates them in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbEquipment>)

    @Query("DELETE FROM DbEquipment")
    fun clear()

    /**
     * Hard-removes only the soft-deleted rows.
     */
    @Query("DELETE FROM DbEquipment WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbEquipment")
    fun loadAll(): List<DbEquipment>

    @Query("SELECT * FROM DbEquipment WHERE clubId = :clubId AND isDeleted = 0")
    fun loadByClub(clubId: Long): Maybe<List<DbEquipment>>

    /**
     * Counts deleted rows too. With no rows for the club the Maybe completes empty.
     */
    @Query("SELECT MAX(timestamp) FROM DbEquipment WHERE clubId = :clubId")
    fun loadMaxTimestampByClub(clubId: Long): Maybe<Long>

    @Query("SELECT * FROM DbEquipment WHERE id = :id")
    fun loadById(id: Long): DbEquipment?

    @Query("DELETE FROM DbEquipment WHERE id = :id")
    fun deleteById(id: Long)

    /**
     * Re-emits whenever the DbEquipment table changes, with rows sorted by name.
     */
    @Query("SELECT DbEquipment.id, DbEquipment.name, DbEquipment.quantity FROM DbEquipment WHERE clubId = :clubId AND isDeleted = 0 ORDER BY name")
    fun equipmentS(clubId: Long): Observable<List<Equipment>>
}
