package app.wiring.readers.g2

import app.navigation.OptionalValue
import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.CheckInExtrasOutput
import app.output.ClubsAppOutput
import app.output.FamilyMembersAppOutput
import app.output.SettingsAppOutput
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.DbFeatureSetting
import io.reactivex.Observable
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/*
 * What the clubs, photo and check-in screens read of the app model, under the names they read it
 * by.
 */

@Suppress("UNCHECKED_CAST")
private fun anyS(source: Observable<*>): Observable<Any> = source as Observable<Any>

/** The selected club's photo URLs; empty while no club (or one without photos) is selected. */
val ClubsAppOutput.photos: Observable<Any>
    get() = selectedClubDetailsS.map { details ->
        ((details as OptionalValue<*>).value as ClubDetails?)?.photos.orEmpty()
            .filter { !it.isDeleted }
            .map { it.photoUrl }
    }

/** The URL of the photo chosen to be shown first (OptionalValue, none before a choice). */
val ClubsAppOutput.currentIndex: Observable<Any>
    get() = anyS(selectedPhotoUrlS)

/** The current instant, as the opening-hours screen reads it to drop past holidays. */
val AppModelOutput.locationSummaryS: Observable<Any>
    get() = quarterTimeS.map { (it as ZonedDateTime).toInstant() }

/** The user's family members (a list; the app state keeps them as an OptionalValue). */
val FamilyMembersAppOutput.membersS: Observable<Any>
    get() = familyMembersS.map { (it as? OptionalValue<*>)?.value ?: emptyList<Any>() }

/** The signed-in account (an OptionalValue, empty when logged out). */
@Suppress("UNCHECKED_CAST")
val AppModelAccount.userS: Observable<OptionalValue<Any>>
    get() = userAccountS as Observable<OptionalValue<Any>>

/** The check-in scanner's part: the answers to scanned club codes and whether one is checked. */
val AppModelOutput.checkInScan: CheckInExtrasOutput
    get() = checkInVerification

/** Whether a scanned code is being checked. */
val CheckInExtrasOutput.isBusyS: Observable<Any>
    get() = anyS(isVerifyingS)

/** The answers to scanned codes (FetchDataResult of VerifyClubEntranceResult). */
val CheckInExtrasOutput.resultS: Observable<Any>
    get() = anyS(verifyClubEntranceResultS)

/** What the check-in reads of the settings. */
val AppModelOutput.checkIn: SettingsAppOutput
    get() = settings

/**
 * The features the company makes available (DynamicFeature, from its feature settings), which the
 * check-in scanner reads to know whether family members can check in (family booking).
 */
val SettingsAppOutput.initializationFailureS: Observable<Any>
    get() = featureSettingsS.map { rows ->
        (rows as List<*>).filterIsInstance<DbFeatureSetting>().filter { it.isAvailable }.map { it.featureName }
    }

/** The clubs of the member's membership (DbClub rows), which the check-in club selection lists. */
val ClubsAppOutput.pageS: Observable<Any>
    get() = anyS(currentMyMembershipListS)

/** The time zone of the clubs' hours and dates. */
val AppModelOutput.zoneIdS: Observable<Any>
    get() = clubs.clubTimeZoneS.toObservable().map { it as Any }

/**
 * The date and time format the check-in screens show: the app state keeps no format setting, so
 * it is the short format of the device's locale.
 */
val AppModelOutput.dateTimeFormatS: Observable<Any>
    get() = Observable.fromCallable<Any> { DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT) }
