/*
 * Maps one input value to another for a fixed kind. It turns instants into day boundaries in the
 * app's time zone, fetch results into their payload or an empty fallback, events into the values
 * they carry, and modules into flags or an empty OptionalValue. Each branch begins by casting its
 * input, so kind and input type must agree.
 */
package app.output

import app.booking.state.BookingAction
import app.booking2.LazyFactory
import app.classes.ClassCollector
import app.navigation.hasFeature
import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import result.EmptyResult
import app.support.startOfNextDay
import app.support.toLocalDateInAppZone
import app.wiring.AppProviders
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.ClassesStates
import com.talsatro.nortevan.appmodel.navigation.Module
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.data.DynamicFeature
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.ClassBookingData
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class StateMapper2(
    val kind: Int
) : (Any?) -> Any? {

    override operator fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Kind 0 takes the local date from toLocalDateInAppZone and pins it to midnight in the
            // zone held lazily by AppProviders.
            0 -> (p0 as Instant)
                .run {
                    val time = toLocalDateInAppZone().atStartOfDay(
                        ((AppProviders.timeZoneId as LazyFactory).zoneId as Lazy<*>).value as ZoneId
                    )
                    time.toInstant()
                }
            // Kinds 1 and 2 ignore the content and map any ClassBookingData to true and any
            // FetchDataResult to false.
            1 -> (p0 as ClassBookingData).let { true }
            2 -> (p0 as FetchDataResult<*>).let { false }
            3 -> (p0 as AppEvent.User.Classes.ShowInstagramProfile)
                .run { ShowInstagramProfile(profile) }
            4 -> hasFeature(p0 as List<*>, DynamicFeature.FAMILY_BOOKING)
            5 -> (p0 as List<BookingWithFamilyMember>).groupBy { it.classesId }
            6 -> (p0 as ClassBookingData).let { }
            // Kinds 7 and 26 yield an empty OptionalValue when either the account details or their
            // remoteId is null.
            7 -> (p0 as OptionalValue<*>)
                .run { (value as RemoteAccountDetails?)?.remoteId }
                .run(::OptionalValue)
            8 -> (p0 as Module).run { this == Module.CLASSES }
            9 -> (p0 as Module).run { OptionalValue(null) }
            10 -> (p0 as AppEvent.User.Classes.LoadClassesForDate)
                .run {
                    date.atStartOfDay(
                        ((AppProviders.timeZoneId as LazyFactory).zoneId as Lazy<*>).value as ZoneId
                    )
                }
                .toInstant()
            // Kinds 11 and 14 pair the event's tag with the collected club data, each wrapped in
            // OptionalValue.
            11, 14 -> (p0 as AppEvent.User.Classes.ChooseClubClasses).run {
                OptionalValue(tag) to OptionalValue(ClassCollector.collect(club))
            }
            12 -> (p0 as Module).run { this == Module.CLASSES }
            13 -> (p0 as Module).run { OptionalValue(null) }
            // Kind 15 first adds 13 days, so midday on the 1st becomes midday on the 14th, and
            // then hands the result to startOfNextDay in the app zone.
            15 -> (p0 as Instant).run {
                plus(13L, ChronoUnit.DAYS).startOfNextDay(
                    zoneId = ((AppProviders.timeZoneId as LazyFactory).zoneId as Lazy<*>).value as ZoneId
                )
            }
            // A value of the other collection type makes this cast throw.
            16, 22 -> (p0 as FetchDataResult.Success<*>).run { value as Set<*> }
            17 -> (p0 as EmptyResult).let { OptionalValue(null) }
            // On success these kinds return the payload as a List, and kinds 19 and 21 give an
            // empty List or Set on failure.
            18, 28 -> (p0 as FetchDataResult.Success<*>).run { value as List<*> }
            19 -> (p0 as FetchDataResult.Failure<*>).let { emptyList<Any?>() }
            // The sort returns a new list ordered by the ClassesStates.defaultState comparator and
            // leaves the input untouched.
            20 -> (p0 as List<*>).sortedWith(ClassesStates.defaultState)
            21 -> (p0 as FetchDataResult.Failure<*>).let { emptySet<Any?>() }
            23 -> (p0 as FetchDataResult.Success<*>).run { OptionalValue(value) }
            24 -> (p0 as FetchDataResult.Failure<*>).let { OptionalValue(null) }
            25 -> (p0 as AppEvent.User.Refresh).let { }
            26 -> (p0 as OptionalValue<*>)
                .run { (value as RemoteAccountDetails?)?.remoteId }
                .run(::OptionalValue)
            // Any kind without a branch must receive a ChooseNorsaLia event, or the cast
            // throws.
            27 -> (p0 as AppEvent.User.Clubs.AddToFavourites).run { club }
            else -> (p0 as AppEvent.User.Clubs.ChooseNorsaLia).run { filter }
        }
    }
}
