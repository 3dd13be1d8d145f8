package schedule

import java.time.LocalDate

/** The schedule shown: its days and the selected day, null while none is selected. */
data class ScheduleState(val days: List<LocalDate>, val selectedDate: LocalDate?)
