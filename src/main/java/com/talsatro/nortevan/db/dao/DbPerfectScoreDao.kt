/*
 * Declares a stream of perfect scores, a batch insert and a full clear.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbPerfectScore
import pg.g_2

interface DbPerfectScoreDao {

    fun perfectScoresS(): g_2<List<DbPerfectScore>>

    fun insertAll(perfectScores: List<DbPerfectScore>)

    fun clear()
}
