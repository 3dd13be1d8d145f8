package calendar

/** A day of the calendar strip was tapped (CalendarItemViewHolder emits [app.calendar.SelectDay]). */
typealias SelectDayEvent = app.calendar.SelectDay
