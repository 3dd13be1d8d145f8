package app.wiring.readers.g1

import app.navigation.OptionalValue
import app.output.AppModelAccount
import app.output.AppModelOutput
import app.output.ClassesAppOutput
import app.output.ClubsAppOutput
import app.output.ContractPaymentsAppOutput
import app.output.FamilyExtrasOutput
import app.output.PtAppOutput
import app.output.SettingsAppOutput
import com.talsatro.nortevan.data.Charges
import io.reactivex.Observable
import java.time.LocalDate
import java.util.Locale

/*
 * What the class schedule model (classesModelImpl) reads of the app model, under the names it
 * reads it by.
 */

@Suppress("UNCHECKED_CAST")
private fun stream(source: Any): Observable<Any> = when (source) {
    is io.reactivex.Flowable<*> -> (source as io.reactivex.Flowable<Any>).toObservable()
    else -> source as Observable<Any>
}

/** Whether the member's home company is active. */
val AppModelOutput.memberStatus: Observable<Any> get() = stream(companyStatus.isCompanyActiveS)

/** The member's account details, which hold the profile. */
val AppModelOutput.profile: Observable<Any> get() = stream(account.accountDetailsS)

/** The favourite class types part. */
val AppModelOutput.favorites: FamilyExtrasOutput get() = favouriteClasses

/** The settings part, whose class reminders dialog settings tell whether the reminders dialog shows. */
val AppModelOutput.onboarding: SettingsAppOutput get() = settings

/** The club whose classes are shown. */
val ClubsAppOutput.selectedClub: Observable<Any> get() = stream(selectedClubDetailsS)

/** Every club. */
val ClubsAppOutput.clubsList: Observable<Any> get() = stream(currentFullListS)

/** The classes of the schedule. */
val ClassesAppOutput.schedule: Observable<Any> get() = stream(classesS)

/** The chosen day: no part holds it, so the schedule opens on today (later days come as SelectDate events). */
val ClassesAppOutput.selectedDate: Observable<Any> get() = Observable.fromCallable<Any> { LocalDate.now() }

/** The selected class. */
val ClassesAppOutput.details: Observable<Any> get() = stream(selectedClassS)

/** The classes filter in force. */
val ClassesAppOutput.filters: Observable<Any> get() = stream(currentFilterS)

/** The days that have classes (the calendar's categories of days). */
val ClassesAppOutput.categories: Observable<Any> get() = stream(daysWithClassesS)

/** The classes of the chosen day, the items of the list. */
val ClassesAppOutput.items: Observable<Any> get() = stream(classesS)

/** Whether a booking or a waiting list change is under way. */
val ClassesAppOutput.waitingList: Observable<Any> get() = stream(bookingInProgressS)

/** The member's bookings. */
val ClassesAppOutput.bookings: Observable<Any> get() = stream(bookingsS)

/** The trainers' availability (the trainers the filters can choose). */
val PtAppOutput.trainers: Observable<Any> get() = stream(trainerAvailabilityS)

/** Whether personal trainings are loading. */
val PtAppOutput.isLoadingBookedPtS: Observable<Any> get() = stream(isPtLoadingInProgressS)

/** The personal training slots. */
val PtAppOutput.slots: Observable<Any> get() = stream(personalTrainingsSlotsS)

/** The slots of the chosen start time. */
val PtAppOutput.selectedSlot: Observable<Any> get() = stream(personalTrainingsSlotsOfStartTimeS)

/** The account's session: the user account, null-free. */
val AppModelAccount.session: Observable<Any> get() = stream(userAccountS)

/** The user account while one is logged in (absent otherwise). */
val AppModelAccount.isLoggedIn: Observable<OptionalValue<Any>>
    get() = stream(userAccountS).map { if (it is OptionalValue<*>) OptionalValue(it.value as Any?) else OptionalValue(it) }

/** The device's language, which the booking messages are written in. */
val SettingsAppOutput.language: Observable<Any> get() = Observable.fromCallable<Any> { Locale.getDefault().language }

/** The notifications settings (whether notifications are on). */
val SettingsAppOutput.enabled: Observable<Any> get() = stream(notificationsSettingsS)

/** Metric units unless the device's country measures in imperial units. */
val SettingsAppOutput.units: Observable<Any>
    get() = Observable.fromCallable<Any> { if (Locale.getDefault().country in setOf("US", "LR", "MM")) "imperial" else "metric" }

/** The class reminders dialog settings. */
val SettingsAppOutput.state: Observable<Any> get() = stream(torraVioDialogSettingsS)

/** The ids of the favourite class types. */
val FamilyExtrasOutput.ids: Observable<Any> get() = stream(favouriteClassIdsS)

/** The chosen contract's charges, the products the filters are shown with: none while no contract is chosen. */
val ContractPaymentsAppOutput.products: Observable<Any> get() = stream(chargesS).startWith(Charges(emptyList(), emptyList()))

/** The user account. */
val AppModelAccount.user: Observable<Any> get() = stream(userAccountS)
