package com.talsatro.nortevan.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talsatro.nortevan.data.DbGoalProgress
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/** The progress of the member's goals, one row a goal period. */
@Dao
interface DbGoalProgressDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(goalProgresses: List<DbGoalProgress>)

    @Query("DELETE FROM DbGoalProgress")
    fun clear()

    @Query("DELETE FROM DbGoalProgress WHERE isDeleted = 1")
    fun clearDeleted()

    @Query("SELECT MAX(timestamp) from DbGoalProgress")
    fun loadMaxTimestamp(): Maybe<Long>

    /** Every live progress, grouped by goal, newest period first. */
    @Query("SELECT * FROM DbGoalProgress WHERE isDeleted = 0 ORDER BY goalId ASC, iteration DESC")
    fun goalProgressesS(): Observable<List<DbGoalProgress>>

    /** How many live progress rows are stored. */
    @Query("SELECT COUNT(*) FROM DbGoalProgress WHERE isDeleted = 0")
    fun countGoalProgresses(): Single<Int>
}
