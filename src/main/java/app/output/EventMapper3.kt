/*
 * Maps a single input to a derived value, choosing one branch of a `when` by the `id` given at
 * construction. Inputs include app events, account details, notification settings, loaded results,
 * bookings and filter pairs. One instance can serve as a Kotlin function, an RxJava `Function` or
 * an RxJava `Predicate`, and all three delegate to `invoke`.
 */
package app.output

import app.torravio.TorraVioSettings
import app.navigation.OptionalValue
import app.results.AsyncActionResult
import app.results.Loaded
import app.support.toTorraVioPeriod
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.TorraVioPeriod
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.AccountNotificationsSettings
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbTorraVio
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.RemoteAccountDetails
import com.talsatro.nortevan.data.repo.ClassBookingData
import com.talsatro.nortevan.data.repo.ClassWithRelationIds
import com.talsatro.nortevan.data.toDbTorraVioPeriod

// The id selects which of the event mapping functions is applied.
class EventMapper3(val id: Int) : (Any?) -> Any?, io.reactivex.rxjava3.functions.Function<Any, Any>, io.reactivex.rxjava3.functions.Predicate<Any> {
  /**
   * Throws NullPointerException when the selected branch yields null, because an RxJava function
   * must not return null.
   */
  override fun apply(t: Any): Any = invoke(t)!!
  /**
   * Only ids whose branch returns a Boolean (10, 11, 13, 15, 16 and the fallback) work as
   * predicates; any other id makes this cast throw.
   */
  override fun test(t: Any): Boolean = invoke(t) as Boolean

  @Suppress("UNCHECKED_CAST")
  override fun invoke(o: Any?): Any? = when (id) {
    0 -> (o as AppEvent.User.Products.ShowProduct).productId
    1 -> (o as AppEvent.User.Products.ChooseClub).clubId
    2 -> (o as RemoteAccountDetails).homeClubId
    3 -> {
      // The cast still rejects other events, although the result is always the constant
      // AlarmSettingsOutput.
      o as AppEvent.User.ShowAlarmSettings
      AlarmSettingsOutput
    }
    4 -> (o as Loaded<*>).value as List<*>
    5 -> o as List<*>
    6 -> AddReminder(o as DbTorraVio)
    7 -> {
      // A null value here is kept as an empty OptionalValue rather than dropped, so downstream
      // still receives an emission.
      val settings = (o as OptionalValue<*>).value as AccountNotificationsSettings?
      if (settings != null) {
        val period = TorraVioSettings(
            settings.isTorraVioActive,
            settings.minutesBeforeTorraVioConfiguration).toTorraVioPeriod()
        OptionalValue(period)
      } else {
        OptionalValue(null)
      }
    }
    8 -> (o as TorraVioPeriod).toDbTorraVioPeriod()
    // Keeps only bookings that are not canceled; an empty list stays empty.
    9 -> (o as List<DbClassBooking>).filterNot { it.isCanceled }
    // True for every period except NONE.
    10 -> (o as TorraVioPeriod) != TorraVioPeriod.NONE
    11 -> (o as List<*>).isNotEmpty()
    // Keeps booking order and duplicate class ids.
    12 -> (o as List<DbClassBooking>).map { it.classesId }
    13 -> (o as List<*>).isNotEmpty()
    // Drops classes that have no bookings.
    14 -> (o as List<FullClassesDetailsWithBookings>).filter { it.bookings.isNotEmpty() }
    15 -> {
      val (filter, otherFilter) = o as Pair<ClassesFilter, ClassesFilter>
      // Only the club selection and the tag are compared; for example, the same clubs with a
      // changed tag gives true, while other filter fields are ignored.
      filter.selectedClubsIds != otherFilter.selectedClubsIds || filter.tag != otherFilter.tag
    }
    16 -> o as Boolean
    17 -> {
      o as Boolean
      // Any Boolean becomes an empty set.
      emptySet<Any?>()
    }
    18 -> (o as Loaded<*>).value as List<*>
    19 -> {
      val event = o as AppEvent.User.Classes.Book
      ClassWithRelationIds(event.classes, event.relationIds)
    }
    20 -> {
      o as AppEvent.User.Classes.Book
      Unit
    }
    21 -> {
      o as OptionalValue<*>
      Unit
    }
    22 -> {
      val result = o as AsyncActionResult<*>
      // Results that are not Loaded become an empty list instead of failing the cast.
      if (result is Loaded<*>) result.value as List<*> else emptyList<Any?>()
    }
    23 -> (o as AppEvent.User.Classes.ChooseClassesDetails).classes
    24 -> (o as AppEvent.User.Classes.ChooseClassesForSignup).classes
    25 -> (o as AppEvent.User.Classes.ChooseClassesOfTypeDetails).classes
    26 -> (o as AppEvent.User.Classes.ChooseClassesDetailsForBooking).classes
    27 -> {
      val event = o as AppEvent.User.Classes.CancelBooking
      ClassBookingData(event.bookingId, event.classes, event.relationIds)
    }
    28 -> (o as Loaded<*>).value as List<*>
    else -> {
      // Every id not matched above, including negative ones, expects a Book event and emits true.
      o as AppEvent.User.Classes.Book
      true
    }
  }
}
