/*
 * Declares bulk insert, unrated-visit loading, latest-timestamp lookup and clearing for stored
 * class visits.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbClassesVisit

interface DbClassesVisitDao {

    fun insertAll(visits: List<DbClassesVisit>)

    fun loadUnratedClassesVisits(): pg.g_2<List<DbClassesVisit>>

    fun loadMaxTimestamp(): pg.e_2<Long?>

    fun clear()
}
