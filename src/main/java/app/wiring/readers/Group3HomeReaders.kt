package app.wiring.readers.g3

import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.ContractPaymentsAppOutput
import com.talsatro.nortevan.data.Charges
import app.wiring.AppProviders
import com.talsatro.nortevan.data.DbFeatureSetting
import com.talsatro.nortevan.data.DynamicFeature
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.time.LocalDateTime
import java.time.ZoneId

/*
 * The app state's parts under the names that the home model (HomeModel) reads. Each holder below
 * carries the one stream that the home model reads from it.
 */

@Suppress("UNCHECKED_CAST")
private fun anyS(source: Observable<*>): Observable<Any> = source as Observable<Any>

/** Whether the member's memberships (remote accounts and their contracts) are loading. */
val AppModelOutput.isBusy: Observable<Any> get() = anyS(account.isLoadingRemoteAccountsS)

/** The member's memberships as the home screen lists them: the visible remote accounts' details. */
val AppModelAccount.member: Observable<Any> get() = anyS(visibleDetailsStateS)

/**
 * The home company's part: [status] is the list of features (DynamicFeature) the company makes
 * available, which gate the home tiles; [isActive] whether the company is active.
 */
class HomeMembershipParts(val status: Observable<Any>, val isActive: Observable<Any>)

val AppModelOutput.membership: HomeMembershipParts
    get() = HomeMembershipParts(
        anyS(settings.featureSettingsS).map<Any> { rows ->
            (rows as? Collection<*>).orEmpty().mapNotNull { row ->
                when (row) {
                    is DynamicFeature -> row
                    is DbFeatureSetting -> row.featureName.takeIf { row.isAvailable }
                    else -> null
                }
            }.distinct()
        },
        anyS(companyStatus.isCompanyActiveS),
    )

/** A part of the home screen that the home model reads as one list of [items]. */
class HomeItemsParts(val items: Observable<Any>)

/** The home screen's items, which HomeItemSelected picks by position: the upcoming classes. */
val AppModelOutput.news: HomeItemsParts get() = HomeItemsParts(anyS(classes.upcomingClassesS))

/** What waits for the member's answer: [pending] is true while the class reminders lack the alarm permission. */
class HomePendingParts(val pending: Observable<Any>)

val AppModelOutput.agreements: HomePendingParts
    get() = HomePendingParts(anyS(classReminders.isAlarmPermissionGrantedS).map<Any> { it != true })

/** The check-in tile's [state]: the home club's information (people in the club, opening). */
class HomeCheckInParts(val state: Observable<Any>)

val AppModelOutput.checkIn: HomeCheckInParts get() = HomeCheckInParts(anyS(clubOutput.homeClubInfoS))

/**
 * The home screen's counters: [count] is the number of new notifications, [selected] the member's
 * perfect score of the current month with the member's stored level (an OptionalValue), as a Pair.
 */
class HomeCountParts(val count: Observable<Any>, val selected: Observable<Any>)

val AppModelOutput.groups: HomeCountParts
    get() = HomeCountParts(
        anyS(notifications.newNotificationsS),
        Observable.combineLatest(anyS(perfectScore.currentMonthScore), anyS(perfectScore.currentLevelS), BiFunction<Any, Any, Any> { score, level -> Pair(score, level) }),
    )

/** A part of which the home model reads only the [latest] value. */
class HomeLatestParts(val latest: Observable<Any>)

/** The member's booked personal trainings. */
val AppModelOutput.workouts: HomeLatestParts get() = HomeLatestParts(anyS(bookedTrainings.bookedTrainingsS))

/** The home company's banner (an OptionalValue of DbBanner). */
val AppModelOutput.messages: HomeLatestParts get() = HomeLatestParts(anyS(banner.bannerS))

/** The time of the latest ten-minute tick, as an Instant in the app's time zone. */
val AppModelOutput.lastRefreshTime: Observable<Any>
    get() = nowS.map<Any> { now ->
        (now as LocalDateTime).atZone(AppProviders.timeZoneId.value as ZoneId).toInstant()
    }

/** Whether the member has no contract charges to pay: none while no contract is chosen, else the chosen one's (its Charges). */
val ContractPaymentsAppOutput.overdue: Observable<Any>
    get() = anyS(chargesS).map<Any> { charges -> (charges as Charges).let { it.outstandingCharges.isEmpty() && it.upcomingCharges.isEmpty() } }
        .startWith(true)
