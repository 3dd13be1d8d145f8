/*
 * Declares the DbTrainer queries that DbTrainerDao_DB_Impl implements. These are blocking writes,
 * Observable reads of the projected Trainer columns, and a Maybe of the newest timestamp per
 * company.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbTrainer
import com.talsatro.nortevan.data.Trainer
import io.reactivex.Maybe
import io.reactivex.Observable

@Dao
interface DbTrainerDao {
    /**
     * A row whose key already exists is replaced, so re-inserting a trainer overwrites the stored
     * one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(trainers: List<DbTrainer>)

    @Query("DELETE FROM DbTrainer")
    fun clear()

    @Query("DELETE FROM DbTrainer WHERE isDeleted = 1")
    fun clearDeleted()

    @Query(
        """SELECT 
    DbTrainer.id,
    DbTrainer.displayName,
    DbTrainer.photoUrl,
    DbTrainer.position,
    DbTrainer.description
 FROM DbTrainer WHERE isDeleted = 0 AND companyId = :companyId"""
    )

    /**
     * Unlike trainersInClubS, this query does not filter on isActive, so inactive trainers of the
     * company are included.
     */
    fun trainersInCompanyS(companyId: Long): Observable<List<Trainer>>

    @Query(
        """SELECT 
    DbTrainer.id,
    DbTrainer.displayName,
    DbTrainer.photoUrl,
    DbTrainer.position,
    DbTrainer.description
 FROM DbTrainer WHERE DbTrainer.id = :trainerId AND DbTrainer.isDeleted = 0"""
    )
    /**
     * Emits an empty list, not an error, when the id is unknown or marked deleted.
     */
    fun trainerS(trainerId: Long): Observable<List<Trainer>>

    /**
     * DISTINCT keeps a trainer once even when several live DbTrainerClub rows link them to the
     * same club. For example, two link rows for trainer 5 in club 3 yield one Trainer.
     */
    @Query(
        """SELECT DISTINCT
                     
    DbTrainer.id,
    DbTrainer.displayName,
    DbTrainer.photoUrl,
    DbTrainer.position,
    DbTrainer.description

                 FROM DbTrainer
                 INNER JOIN DbTrainerClub ON DbTrainerClub.trainerId = DbTrainer.id
                 WHERE DbTrainerClub.clubId = :clubId
                     AND DbTrainer.isActive = 1
                     AND DbTrainer.isDeleted = 0
                     AND DbTrainerClub.isDeleted = 0
            """
    )

    fun trainersInClubS(clubId: Long): Observable<List<Trainer>>

    /**
     * Completes empty when the company has no rows, because MAX then returns NULL.
     */
    @Query("SELECT MAX(timestamp) from DbTrainer where companyId = :companyId")
    fun loadMaxTimestamp(companyId: Long): Maybe<Long>
}
