/*
 * Declares a stream of perfect-score levels, a max-timestamp read, a batch insert and two ways to
 * clear rows.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbPerfectScoreLevel
import pg.e_2
import pg.g_2

interface DbPerfectScoreLevelDao {
    fun perfectScoreLevelS(): g_2<List<DbPerfectScoreLevel>>

    fun loadMaxTimestamp(): e_2<Long>

    fun insertAll(levels: List<DbPerfectScoreLevel>)

    fun clearDeleted()

    fun clear()
}
