package com.talsatro.nortevan.appmodel

import app.output.ApiCallAdapter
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
import extensions.withLatestFrom
import results.BookingError
import results.BookingResult

/**
 * Builds the course booking state from user booking events.
 */
object BookingFlows {
  @JvmStatic
  fun createBookingFlow(
      events: dg.e_2<*>,
      tokenS: pg.g_2<*>,
      apiCallAdapter: ApiCallAdapter,
      scheduler: pg.o_2
  ): CoursesBookingAppModelOutput {
    // This stream feeds both the booking call and the immediate booking view state.
    val bookCourseS = dh.f0_2(
        events.F(AppEvent.User.BookCourse::class.java),
        BookingFunctionAdapter(BookingFunction(27), 0),
        3
    ).share()

    // Input streams
    val bookingResultS = ch.f_2(
        bookCourseS.withLatestFrom(tokenS),
        BookingFunctionAdapter(ApiCallFunction(9, scheduler, apiCallAdapter), 2),
        1
    ).share()

    // Reducers
    val bookedS = dh.f0_2(
        bookingResultS.F(BookingResult::class.java),
        BookingFunctionAdapter(BookingStateFunction(0), 3),
        3
    )
    val bookingErrorS = dh.f0_2(
        bookingResultS.F(BookingError::class.java),
        FunctionAdapter(ErrorMappers.bookingErrorMapper, 0),
        3
    ).filterValues()
    // Successful results and mapped booking errors form one state stream. It is returned as its
    // own output and also feeds the booking view state.
    val stateS = pg.g_2.B(bookedS, bookingErrorS).share()

    // View State
    val bookingS = pg.g_2.B(
        dh.f0_2(bookCourseS, BookingFunctionAdapter(BookingFunction(29), 1), 3),
        dh.f0_2(stateS, MapFunction(2), 3)
    ).I(false).shareLatest()

    return CoursesBookingAppModelOutput(CoursesBookingAppOutput(bookingS), stateS)
  }
}
