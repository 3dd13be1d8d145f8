/*
 * Declares the timeline-activity storage operations: two live queries for joined details, a bulk
 * insert, a max-timestamp lookup, and deletes of all rows or of rows flagged deleted.
 */
package com.talsatro.nortevan.db.dao

import com.talsatro.nortevan.data.DbTimelineActivity
import com.talsatro.nortevan.data.TimelineActivityDetails
import io.reactivex.Maybe
import io.reactivex.Observable

interface DbTimelineActivityDao {
    fun timelineActicityDetailsForIdS(id: Long): Observable<List<TimelineActivityDetails>>

    fun timelineActivityDetailsS(activityTypes: List<String>): Observable<List<TimelineActivityDetails>>


    fun insertAll(timelineActivities: List<DbTimelineActivity>)

    fun loadMaxTimestamp(): Maybe<Long>

    fun clear()

    fun clearDeleted()
}
