/*
 * Declares bulk insert, clearing and latest-timestamp lookup for stored rating summary rows.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbClassesTypesRatingSummary

interface DbClassesTypesRatingSummaryDao {

    fun insertAll(classesTypesRatingsSummaries: List<DbClassesTypesRatingSummary>)

    fun clear()

    fun loadMaxTimestamp(): pg.e_2<Long?>
}
