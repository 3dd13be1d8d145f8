/*
 * Declares class booking storage for Room, where rows are kept with an isEnabled flag so that
 * clearDeleted can drop the disabled ones.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbClassBooking
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface DbClassBookingDao {
    @Query("SELECT * FROM DbClassBooking")
    fun classBookingsS(): Observable<List<DbClassBooking>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(bookings: List<DbClassBooking>)

    @Query("DELETE FROM DbClassBooking WHERE isEnabled = 0")
    fun clearDeleted()

    @Query("DELETE FROM DbClassBooking")
    fun clear()

    /**
     * EXISTS always returns exactly one row holding 1 or 0, so the answer is true or false even
     * when no booking has that id.
     */
    @Query("SELECT EXISTS(SELECT DbClassBooking.id from DbClassBooking WHERE id == :bookingId)")
    fun bookingExists(bookingId: Long): Single<Boolean>

    @Query("SELECT MAX(DbClassBooking.timestamp) from DbClassBooking")
    fun loadMaxTimestamp(): Maybe<Long>
}
