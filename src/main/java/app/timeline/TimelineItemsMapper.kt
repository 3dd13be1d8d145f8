/*
 * Flattens activities with stats into display rows. It puts a date header row before each run of
 * activities that share a start date, then one ActivityRecord row per activity, with its stats
 * kept in order. Empty input gives an empty list.
 */
package app.timeline

import app.support.activityType
import app.support.formatDateTimeLong
import app.support.getDayOfWeekNameOf
import app.support.parseLocalDateTime
import app.support.startLocalDate

import com.talsatro.nortevan.data.TimelineActivityWithStats

class TimelineItemsMapper : (List<TimelineActivityWithStats>) -> List<Any> {
    override fun invoke(input: List<TimelineActivityWithStats>): List<Any> {
        val items =
            mutableListOf<Any>()
        // Only neighbours are compared, so input must be sorted by start for one header per day.
        // For example, Mon 9:00, Mon 18:00, Tue 7:00 gives header Mon, two records, header Tue,
        // one record. Unsorted days get repeated headers.
        input.forEachIndexed { i, item ->
            // A date header precedes the first activity of each day
            if (i == 0 || input[i - 1].startLocalDate() != item.startLocalDate()) {
                items += DateHeaderItem(
                    item.startLocalDate(),
                    parseLocalDateTime(item.activity.startDate).getDayOfWeekNameOf(),
                    parseLocalDateTime(item.activity.startDate).formatDateTimeLong()
                )
            }
            items += ActivityRecord(
                item.activity.id,
                item.activity.activityType(),
                item.activity.serviceType,
                item.activity.serviceLogoUrl,
                item.activity.serviceColor,
                parseLocalDateTime(item.activity.startDate),
                item.stats.map { stat -> ActivityStat(stat.type, stat.value) },
            )
        }
        return items
    }

    companion object {
        /**
         * Shared instance; the mapper keeps no state between calls, so one instance can be reused.
         */
        val CREATE_ITEMS = TimelineItemsMapper()
    }
}
