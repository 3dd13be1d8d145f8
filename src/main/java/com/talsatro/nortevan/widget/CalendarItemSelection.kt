package com.talsatro.nortevan.widget

import app.calendar.CalendarItem

/** Whether the day is the chosen one: [CalendarItem.isSelected] under the name the calendar reads. */
var CalendarItem.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }
