/*
 * Turns course-booking events into a booking state stream and a progress stream that starts at
 * false. Each booking event is paired with the latest token and goes through an API call.
 * Successes pass through a state reducer and errors through the booking error mapper. Both are
 * merged into the state, which is exposed alongside the progress stream.
 */
package com.talsatro.nortevan.appmodel

import app.output.ApiInvoker
import appflow.ApiCallFunction
import appflow.BookingFunction
import appflow.BookingFunctionAdapter
import appflow.BookingStateFunction
import app.output.CoursesBookingAppModelOutput
import appflow.CoursesBookingAppOutput
import appflow.ErrorMappers
import appflow.FunctionAdapter
import appflow.MapFunction
import extensions.filterValues
import extensions.share
import extensions.shareLatest
import io.reactivex.rxkotlin.withLatestFrom
import results.BookingError
import results.BookingResult
import io.reactivex.Observable

object BookingFlows {
  @JvmStatic
  fun createBookingFlow(
      events: dg.e_2<*>,
      tokenS: pg.g_2<*>,
      apiCallAdapter: ApiInvoker,
      scheduler: pg.o_2
  ): CoursesBookingAppModelOutput {
    val bookCourseS = events.ofType(AppEvent.User.BookCourse::class.java).map(
        BookingFunctionAdapter(BookingFunction(27), 0),
    ).share()

    // Input streams
    val bookingResultS = bookCourseS.withLatestFrom(tokenS).switchMapSingle(
        BookingFunctionAdapter(ApiCallFunction(9, scheduler, apiCallAdapter), 2),
    ).share()

    // Reducers
    val bookedS = bookingResultS.ofType(BookingResult::class.java).map(
        BookingFunctionAdapter(BookingStateFunction(0), 3),
    )
    val bookingErrorS = bookingResultS.ofType(BookingError::class.java).map(
        FunctionAdapter(ErrorMappers.bookingErrorMapper, 0),
    ).filterValues()
    val stateS = Observable.merge(bookedS, bookingErrorS).share()

    // View State
    val bookingS = Observable.merge(
        bookCourseS.map(BookingFunctionAdapter(BookingFunction(29), 1)),
        stateS.map(MapFunction(2))
    ).startWith(false).shareLatest()

    return CoursesBookingAppModelOutput(CoursesBookingAppOutput(bookingS), stateS)
  }
}
