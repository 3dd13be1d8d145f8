/*
 * Declares the goal table operations: bulk insert, full and deleted-only cleanup, latest timestamp
 * and an observed goal list.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbGoal
import com.talsatro.nortevan.data.Goal
import pg.e_2
import pg.g_2

interface DbGoalDao {
    fun insertAll(goals: List<DbGoal>)

    fun clear()

    fun clearDeleted()

    fun loadMaxTimestamp(): e_2<Long>

    fun goalS(): g_2<List<Goal>>
}
