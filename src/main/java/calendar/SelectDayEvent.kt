package calendar

/** A day of the calendar strip was tapped (the calendar's [app.calendar.DayClicked]). */
typealias SelectDayEvent = app.calendar.DayClicked
