/*
 * Adapts one stored function to the one-argument apply, test and two-argument apply callbacks,
 * with caseIndex choosing both the type the delegate is cast to and how its result is handled.
 * Each call casts delegate and invokes it. It then casts the result to an expected type, swaps it
 * for a fixed value, or returns it as is. Each method handles its own indexes, and any index it
 * does not list falls to its else branch, so an adapter must be called through the method that
 * matches its index.
 */
package app.timeline

import app.output.EventMapper4
import app.output.LambdaDispatcher
import app.output.MultiArgFunctions

import app.account.flow.EventMapper
import lambdas.IndexedFunction

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.TorreRexSlot

import torrerex.booking.BookingCancelled
import torrerex.booking.BookingDone
import torrerex.booking.BookingFlowFunctions
import torrerex.booking.BookingMapper
import torrerex.booking.CancelBookingMapper
import torrerex.booking.CancelDone
import torrerex.booking.CancellationSummary
import torrerex.booking.FatalError
import torrerex.booking.FullSummary
import torrerex.booking.SlotBookingMapper

import app.navigation.OptionalValue

import app.reactive.PtResult

import app.reactive.functions.BiFunction
import app.reactive.functions.Comparer
import app.reactive.functions.Consumer

class FunctionAdapter(val delegate: Function<*>, val caseIndex: Int) : Consumer, BiFunction, Comparer {
    /**
     * Pairing an index with a delegate or result of another type fails with ClassCastException at
     * that cast.
     */
    override fun apply(item: Any): Any? = when (caseIndex) {
        // Here and in cases 6, 12, 17, 23, 24 and else, the delegate runs only for its effect; its
        // result is dropped and a fixed value (a signal object, an empty list or Unit) is returned
        // instead.
        0 -> (delegate as EventMapper4).invoke(item)
            .let { TimelineSignal }
        1 -> (delegate as LambdaDispatcher).invoke(item) as TimelineResult
        2 -> (delegate as BookingMapper).invoke(item) as TorreRexSlot
        3 -> (delegate as BookingFlowFunctions).invoke(item) as PtResult
        5 -> (delegate as BookingMapper).invoke(item) as Triple<*, *, *>
        6 -> (delegate as BookingMapper).invoke(item).let { BookingDone }
        8 -> (delegate as SlotBookingMapper).invoke(item) as AppEvent.User.PersonalTrainings.Book
        10 -> (delegate as BookingFlowFunctions).invoke(item) as PtResult
        12 -> (delegate as BookingMapper).invoke(item).let { BookingCancelled }
        13 -> (delegate as BookingMapper).invoke(item) as Long
        15 -> (delegate as BookingFlowFunctions).invoke(item) as PtResult
        17 -> (delegate as BookingMapper).invoke(item).let { CancelDone }
        19 -> (delegate as CancelBookingMapper).invoke(item) as AppEvent.User.PersonalTrainings.CancelBooking
        20 -> (delegate as BookingMapper).invoke(item) as CancellationSummary
        21 -> (delegate as BookingFlowFunctions).invoke(item) as PtResult
        23 -> (delegate as BookingMapper).invoke(item).let { FatalError }
        24 -> (delegate as EventMapper)(item)
            .let { emptyList<Any?>() }
        25 -> (delegate as IndexedFunction).invoke(item) as OptionalValue<*>
        // A null result throws NullPointerException here.
        26 -> (delegate as IndexedFunction).invoke(item)!!
        27 -> (delegate as IndexedFunction).invoke(item) as List<*>
        29 -> (delegate as IndexedFunction).invoke(item) as List<*>
        else -> (delegate as BookingMapper).invoke(item).let { Unit }
    }

    /**
     * The whole when is cast to Boolean, so every branch's delegate must return a Boolean or the
     * call throws ClassCastException.
     */
    override fun test(item: Any): Boolean = when (caseIndex) {
        7 -> (delegate as BookingMapper).invoke(item)

        11 -> (delegate as BookingMapper).invoke(item)

        16 -> (delegate as BookingMapper).invoke(item)

        18 -> (delegate as BookingMapper).invoke(item)

        22 -> (delegate as BookingMapper).invoke(item)

        28 -> (delegate as IndexedFunction).invoke(item)

        else -> (delegate as BookingMapper).invoke(item)
    } as Boolean

    /**
     * Case 4 expects a List, case 9 a FullSummary, and every other index an OptionalValue.
     */
    override fun apply(item1: Any, item2: Any): Any = when (caseIndex) {
        4 -> (delegate as MultiArgFunctions).invoke(item1, item2) as List<*>

        9 -> (delegate as MultiArgFunctions).invoke(item1, item2) as FullSummary

        else -> (delegate as MultiArgFunctions).invoke(item1, item2) as OptionalValue<*>
    }
}
