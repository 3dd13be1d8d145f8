/*
 * Declares the reads and writes on the favourite trainer ids, each as a single SQL statement for
 * Room to run.
 */
package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbFavouriteTrainer
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant

/**
 * The member's favourite trainers (DbFavouriteTrainer).
 */
@Suppress("unused")
@Dao
interface DbFavouriteTrainerDao {
    /**
     * REPLACE makes an insert that clashes with a stored row overwrite it rather than throw, so
     * re-adding an id is harmless.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(items: List<DbFavouriteTrainer>)

    @Query("DELETE FROM DbFavouriteTrainer")
    fun clear()

    @Query("SELECT * FROM DbFavouriteTrainer")
    fun loadAll(): List<DbFavouriteTrainer>

    @Query("SELECT COUNT(*) FROM DbFavouriteTrainer")
    fun count(): Int

    @Query("SELECT * FROM DbFavouriteTrainer")
    fun favouriteTrainersS(): Observable<List<DbFavouriteTrainer>>
}
