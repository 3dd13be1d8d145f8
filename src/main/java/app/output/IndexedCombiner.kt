/*
 * Merges two values into one with a rule chosen by the caseId fixed at construction. Most cases
 * cast both arguments to the types their rule expects, so a wrong type fails at the cast. The
 * rules sum ints, add to a set of permissions, give QR codes an expiry time, merge sets and price
 * maps, filter sessions or slots and build the classes model's filters. Many cases just unwrap an
 * OptionalValue and return qh.h of its value with the other argument. Any caseId not matched by 0
 * to 37 reaches the last branch, which expects RateClassParams.
 */
package app.output

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.BookedTorreRex
import com.talsatro.nortevan.data.BookingWithFamilyMember
import com.talsatro.nortevan.data.ClassesDetails
import com.talsatro.nortevan.data.ClassesFilter
import com.talsatro.nortevan.data.DaysFilter
import com.talsatro.nortevan.data.DbClassBooking
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.DbFamilyMember
import com.talsatro.nortevan.data.DiscountedProductPrice
import com.talsatro.nortevan.data.FullClassesDetailsWithBookings
import com.talsatro.nortevan.data.TorreRexSlot
import com.talsatro.nortevan.data.QrCode
import com.talsatro.nortevan.data.QrCodeData
import com.talsatro.nortevan.data.Session
import com.talsatro.nortevan.data.TrackingService
import com.talsatro.nortevan.data.ViewClassTag
import com.talsatro.nortevan.entitiesendpoint.requests.DiscountedProductPriceParams
import com.talsatro.nortevan.entitiesendpoint.requests.RateClassParams
import com.talsatro.nortevan.util.Permission
import app.booking2.LazyFactory
import app.core.ValueUtils
import app.navigation.DynamicFeatureChecker
import app.navigation.OptionalValue
import app.result.ActionResult
import app.support.Lookup
import app.support.startOfNextDay
import app.wiring.AppProviders
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * One instance serves one rule only; caseId never changes, so the same instance can be called
 * repeatedly with values of the same shape.
 */
class IndexedCombiner(val caseId: Int) : ei.c_2<Any, Any, Any> {

    /**
     * The when has no shared state; the result depends only on the two arguments, plus the app
     * time zone in cases 11 and 37.
     */
    override fun invoke(first: Any, second: Any): Any {
        when (caseId) {
            // The token's value may be null, and it is passed on as it is; cases 13, 19, 20, 21,
            // 23 and 24 work the same way with other first values.
            0 -> { val id = first as Long; val token = second as OptionalValue<*>; val value = token.value; return qh.h(id, value) }
            // Set plus returns a new set and leaves the input untouched; adding a permission
            // already in it gives an equal set.
            1 -> { val denied = first as Set<*>; val permission = second as Permission; return denied + permission }
            // The expiry is the current time plus the code's lifetime, e.g. 12:00:00 with 300
            // seconds gives 12:05:00. Cases 2 and 4 set the last flag false, cases 3 and 5 set it
            // true.
            2 -> { val code = first as QrCode; val currentTime = second as Instant; val codeText = code.code; val validUntil = currentTime.plus(Duration.ofSeconds(code.validTimeInSeconds)); return QrCodeData(codeText, validUntil, false) }
            3 -> { val code = first as QrCode; val currentTime = second as Instant; val codeText = code.code; val validUntil = currentTime.plus(Duration.ofSeconds(code.validTimeInSeconds)); return QrCodeData(codeText, validUntil, true) }
            4 -> { val code = first as QrCode; val currentTime = second as Instant; val codeText = code.code; val validUntil = currentTime.plus(Duration.ofSeconds(code.validTimeInSeconds)); return QrCodeData(codeText, validUntil, false) }
            5 -> { val code = first as QrCode; val currentTime = second as Instant; val codeText = code.code; val validUntil = currentTime.plus(Duration.ofSeconds(code.validTimeInSeconds)); return QrCodeData(codeText, validUntil, true) }
            // Int addition wraps on overflow without error; cases 16 to 18 compute the same sum.
            6 -> { val a = first as Int; val b = second as Int; return b + a }
            // Passes the token's value, the event's QR code and the family member's id to qh.m_2,
            // in that order.
            7 -> { val member = first as AppEvent.User.CheckInVerifyClubEntranceByQrCodeForFamilyMember; val token = second as OptionalValue<*>; val value = token.value; val code = member.qrCode; val memberId = member.memberId; return qh.m_2(value, code, memberId) }
            // -1 marks that no value has been kept yet, so the first real value sticks: (-1, 42)
            // gives 42 and (7, 42) gives 7.
            8 -> { val oldValue = first as Long; val newValue = second as Long; return if (oldValue == -1L) newValue else oldValue }
            // Two empty tokens compare null with null and count as the same club.
            9 -> { val c1 = first as OptionalValue<*>; val c2 = second as OptionalValue<*>; val club1 = c1.value as DbClub?; val id1 = club1?.id; val club2 = c2.value as DbClub?; return id1 == club2?.id }
            // Starts from the previous set, drops every element the SwitchFunction(19, current)
            // predicate accepts, then appends the current list. The LinkedHashSet keeps the
            // surviving old elements first, then the current ones in list order, and duplicates
            // collapse.
            10 -> { val current = first as List<*>; val previous = second as Set<*>; val result = LinkedHashSet<Any?>(); result.addAll(previous); result.removeAll(SwitchFunction(19, current) as (Any?) -> Boolean); result.addAll(current as Collection<Any?>); return result.toSet() }
            // Moves one day past the selected day's start, then takes startOfNextDay in the app's
            // time zone, read on every call. The result is the earlier of that instant and
            // filterTimeMax; when both are equal, filterTimeMax is returned.
            11 -> { val selectedDayStart = first as Instant; val filterTimeMax = second as Instant; val nextDay = selectedDayStart.plus(1L, ChronoUnit.DAYS); val zone = ((AppProviders.timeZoneId as LazyFactory).arg as qh.l_2<*>).value as ZoneId; val nextDayStart = nextDay.startOfNextDay(zone); return if (nextDayStart.isBefore(filterTimeMax)) nextDayStart else filterTimeMax }
            // Drops the pair's first element and shifts its second into first place, so the result
            // holds the previous filter followed by the new one.
            12 -> { val pair = first as qh.h<*, *>; val filter = second as ClassesFilter; val previousSecond = pair.second; return qh.h(previousSecond, filter) }
            13 -> { val scheduleClassId = first as Long; val token2 = second as OptionalValue<*>; val decision = token2.value; return qh.h(scheduleClassId, decision) }
            // Merges price maps into acc in place and returns it. For a key not in acc, the
            // incoming prices are copied into a new mutable set. For a known key, each incoming
            // price replaces the first stored price with the same productId, or is added if there
            // is none. Example: acc {k: {A(p1)}} with {k: [B(p1), C(p2)]} becomes {k: {B, C}}.
            14 -> { val acc = first as MutableMap<Any?, Any?>; val prices = second as Map<*, *>; for (entry in prices.entries) { val existing = acc.get(entry.key); val feature = DynamicFeatureChecker.lazyValue; if (existing == null) { acc.put(entry.key, (entry.value as Iterable<*>).toMutableSet()) } else { val existingValue = acc.get(entry.key)!!; val set = existingValue as MutableSet<Any?>; for (price in entry.value as Iterable<DiscountedProductPrice>) { var found: Any? = null; for (discountedProductPriceDto in set) { val it = discountedProductPriceDto as DiscountedProductPrice; if (it.productId == price.productId) { found = discountedProductPriceDto; break } }; val existingPrice = found as DiscountedProductPrice?; if (existingPrice != null) { set.remove(existingPrice) }; set.add(price) } } }; return acc }
            // The order is reversed from case 0: the token's value comes first and the params
            // second; the last branch does the same with RateClassParams.
            15 -> { val params = first as DiscountedProductPriceParams; val token = second as OptionalValue<*>; val value = token.value; return qh.h(value, params) }
            16 -> { val acc = first as Int; val next = second as Int; return next + acc }
            17 -> { val accumulator = first as Int; val actual = second as Int; return actual + accumulator }
            18 -> { val accumulator = first as Int; val actual = second as Int; return actual + accumulator }
            19 -> { val id = first as Long; val token = second as OptionalValue<*>; val value = token.value; return qh.h(id, value) }
            20 -> { val create = first as AppEvent.User.Goal.Create; val token = second as OptionalValue<*>; val value = token.value; return qh.h(create, value) }
            21 -> { val goalId = first as Long; val token = second as OptionalValue<*>; val value = token.value; return qh.h(goalId, value) }
            // Joins the service's authUrl, the query key and the request token into one string;
            // response.value must be a String or the cast fails.
            22 -> { val response = first as ActionResult; val service = second as TrackingService; val requestToken = response.value as String; return ValueUtils.concatThree(service.authUrl, "?oauth_token=", requestToken) }
            23 -> { val config = first as AppEvent.User.Integrations.SwitchConfiguration; val token = second as OptionalValue<*>; val value = token.value; return qh.h(config, value) }
            24 -> { val disconnectIntegration = first as AppEvent.User.Integrations.DisconnectIntegration; val token = second as OptionalValue<*>; val value = token.value; return qh.h(disconnectIntegration, value) }
            // Keeps only the sessions whose id equals the booked class's id, in list order; an
            // empty list means none matched.
            25 -> { val bookings = first as FullClassesDetailsWithBookings; val classes = second as ArrayList<*>; val list = ArrayList<Any?>(); for (element in classes) { val session = element as Session; var match: Session? = null; if (session.id == bookings.details.id) { match = session }; if (match != null) { list.add(match) } }; return list }
            // The complement of case 25: the sessions with other ids go, together with the booked
            // class, to Lookup.mergeBookedClass.
            26 -> { val bookings = first as FullClassesDetailsWithBookings; val classes = second as ArrayList<*>; val list = ArrayList<Any?>(); for (element in classes) { val session = element as Session; var match: Session? = null; if (session.id != bookings.details.id) { match = session }; if (match != null) { list.add(match) } }; return Lookup.mergeBookedClass(bookings, list) }
            // The whole list is handed unchanged to Lookup.mergeBookedTraining with the booked
            // training.
            27 -> { val training = first as BookedTorreRex; val list = second as ArrayList<*>; return Lookup.mergeBookedTraining(training, list) }
            // Keeps, in order, the slots whose productId is in the set; an empty set yields an
            // empty list.
            28 -> { val set = first as HashSet<Any?>; val slots = second as List<*>; val list = ArrayList<Any?>(); for (element in slots) { val slot = element as TorreRexSlot; var match: TorreRexSlot? = null; if (set.contains(slot.productId)) { match = slot }; if (match != null) { list.add(match) } }; return list }
            // Cases 29 to 37 are the classes model's (ClassesStates.buildClassesState). 29: the
            // member's bookings, and the family members' ones only where the company offers family
            // booking.
            29 -> { val bookings = first as List<*>; val familyBooking = second as Boolean; return if (familyBooking) bookings else bookings.filter { (it as DbClassBooking).relationId == null } }
            // The live bookings (not cancelled, enabled), each with the family member it was made
            // for (none for the member's own; a member no longer listed keeps no name).
            30 -> { val bookings = first as List<*>; val members = (second as OptionalValue<*>).value as List<*>?; val list = ArrayList<Any?>(); for (element in bookings) { val booking = element as DbClassBooking; if (booking.isCanceled || !booking.isEnabled) continue; val member = members?.firstOrNull { (it as DbFamilyMember).id == booking.relationId } as DbFamilyMember?; list.add(BookingWithFamilyMember(booking.id, booking.classesId, booking.relationId, booking.isStandby, booking.standbyPosition, member?.firstName, member?.lastName, member?.photoUrl)) }; return list }
            // 31 to 33 give classes their bookings (by class id): the cached classes as a list, the
            // chosen class (when there is one) and the upcoming classes.
            31 -> { val classes = first as Set<*>; val bookings = second as Map<*, *>; return classes.map { val details = it as ClassesDetails; FullClassesDetailsWithBookings(details, bookings[details.id] as List<BookingWithFamilyMember>? ?: emptyList()) } }
            // An empty chosen token gives an empty OptionalValue; a class with no entry in the map
            // gets an empty booking list.
            32 -> { val chosen = first as OptionalValue<*>; val bookings = second as Map<*, *>; val details = chosen.value as ClassesDetails?; return OptionalValue(details?.let { FullClassesDetailsWithBookings(it, bookings[it.id] as List<BookingWithFamilyMember>? ?: emptyList()) }) }
            33 -> { val classes = first as List<*>; val bookings = second as Map<*, *>; return classes.map { val details = it as ClassesDetails; FullClassesDetailsWithBookings(details, bookings[details.id] as List<BookingWithFamilyMember>? ?: emptyList()) } }
            // The chosen day's start, again at each tick of the time.
            34 -> { val selectedDayStart = first as Instant; return selectedDayStart }
            // Returns qh.h of the span's start and end, in that order; case 36 reads them back as
            // its first and second.
            35 -> { val from = first as Instant; val to = second as Instant; return qh.h(from, to) }
            // The classes list's filter: the tag and clubs chosen (all clubs while none is chosen)
            // over the days' span.
            36 -> { val choice = first as qh.h<*, *>; val span = second as qh.h<*, *>; val tag = (choice.first as OptionalValue<*>).value as ViewClassTag?; val clubs = (choice.second as OptionalValue<*>).value as List<Long>?; return ClassesFilter(clubs?.takeIf { it.isNotEmpty() }, tag, span.first as Instant, span.second as Instant) }
            // The calendar's days: from now to the end of the thirteenth day after today, in the
            // chosen clubs (all while none is chosen).
            37 -> { val choice = first as qh.h<*, *>; val now = second as Instant; val clubs = (choice.second as OptionalValue<*>).value as List<Long>?; val zone = ((AppProviders.timeZoneId as LazyFactory).arg as qh.l_2<*>).value as ZoneId; return DaysFilter(now, now.plus(13L, ChronoUnit.DAYS).startOfNextDay(zone), clubs?.takeIf { it.isNotEmpty() }) }
            else -> { val params = first as RateClassParams; val token = second as OptionalValue<*>; val value = token.value; return qh.h(value, params) }
        }
    }
}
