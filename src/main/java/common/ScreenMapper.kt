package common

import schedule.ScheduleState
import timetable.TimetableState

/** Picks the sub-screen that a timetable or schedule state shows; null when it shows none. */
interface ScreenMapper {
    fun mapTimetable(state: TimetableState): Any?

    fun mapSchedule(state: ScheduleState): Any?
}
