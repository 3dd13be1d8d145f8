/*
 * Declares the Room queries over the personal-training booking table. Rows flagged isDeleted = 1
 * stay stored but are skipped by loadAll, count and bookedTorreRexS. loadMaxTimestamp takes them
 * into account per company.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.DbTorreRexBooking
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The member's personal-training bookings (DbTorreRexBooking).
 */
@Suppress("unused")
@Dao
interface DbTorreRexBookingDao {
    /**
     * A booking that collides with a stored row on its primary or unique key replaces that row
     * instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(bookings: List<DbTorreRexBooking>)

    @Query("DELETE FROM DbTorreRexBooking")
    fun clear()

    /**
     * Purges the rows that loadAll, count and bookedTorreRexS already hide, so their results do
     * not change.
     */
    @Query("DELETE FROM DbTorreRexBooking WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT * FROM DbTorreRexBooking WHERE isDeleted = 0")
    fun loadAll(): List<DbTorreRexBooking>

    @Query("SELECT COUNT(*) FROM DbTorreRexBooking WHERE isDeleted = 0")
    fun count(): Int

    /**
     * Yields an empty Maybe, not zero, when the company has no bookings at all.
     */
    @Query("SELECT MAX(timestamp) FROM DbTorreRexBooking WHERE companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>

    /**
     * The live personal-training bookings with the names of their type, trainer and club; a booking whose type, trainer or club is not stored is left out.
     */
    @Query("""SELECT
    DbTorreRexBooking.id AS bookingId,
    DbTorreRexBooking.torreRexTypeId,
    DbTorreRexType.name,
    DbTorreRexBooking.trainerId,
    DbTrainer.displayName AS trainerName,
    DbTrainer.photoUrl AS trainerPhoto,
    DbTorreRexBooking.clubId,
    DbClub.name AS clubName,
    DbTorreRexBooking.startDate,
    DbTorreRexBooking.endDate
 FROM DbTorreRexBooking
 INNER JOIN DbTorreRexType ON DbTorreRexType.id = DbTorreRexBooking.torreRexTypeId
 INNER JOIN DbTrainer ON DbTrainer.id = DbTorreRexBooking.trainerId
 INNER JOIN DbClub ON DbClub.id = DbTorreRexBooking.clubId
 WHERE DbTorreRexBooking.isDeleted = 0
 ORDER BY DbTorreRexBooking.startDate""")
    fun bookedTorreRexS(): Observable<List<BookedTorreRex>>
}
