package com.talsatro.nortevan.pt.trainer.availability

import com.talsatro.nortevan.widget.CalendarView
import io.reactivex.Observable

/** The calendar's events: the days picked in it. */
internal fun CalendarView.getEventS(): Observable<Any> = eventS
