package com.talsatro.nortevan.appmodel

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.RateAppTrigger
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import state.ModelOutput

/**
 * The prompt asking the member to rate the app. Its settings are stored
 * ([rateAppPromptSettingsS]); when none are stored yet, they are written from the app's install
 * time ([appInstallTimeS]): first prompt 30 days after the install, or after 10 finished class
 * bookings. The prompt comes up once the usage period is over (at most once a day, 10 seconds
 * later), after a class rated 5, and when a finished booking ends the count of bookings
 * ([saveRateAppPromptSettings] stores the count), each only while the prompt is still wanted.
 *
 * The model has no state of its own. Its effects are what made the prompt come up (a
 * RateAppTrigger) and the failed writes.
 */
fun rateAppModel(
    eventS: Flowable<AppEvent>,
    currentTimeS: Flowable<Instant>,
    appInstallTimeS: Observable<*>,
    rateAppPromptSettingsS: Flowable<*>,
    saveRateAppPromptSettings: (DbRateAppPromptSettings) -> Completable,
): ModelOutput<Unit> {
    val settingsS = FeatureCalls.latest(rateAppPromptSettingsS.ofType(DbRateAppPromptSettings::class.java).distinctUntilChanged())
    val storedS = settingsS.map { OptionalValue(it) }.startWith(OptionalValue<DbRateAppPromptSettings>(null))
    val installTimeS = appInstallTimeS.toFlowable(BackpressureStrategy.LATEST).ofType(Instant::class.java)

    // Nothing stored by the clock's second tick: the first settings are written from the install
    // time.
    val initialSettingsS = currentTimeS.skip(1).take(1)
        .withLatestFrom(storedS, BiFunction { _: Instant, stored: OptionalValue<DbRateAppPromptSettings> -> stored })
        .filter { !it.isPresent() }
        .switchMap { installTimeS.take(1) }
        .map { installTime -> DbRateAppPromptSettings(1L, installTime, installTime.plus(30L, ChronoUnit.DAYS), 10, true) }
    // Each finished booking counts down the bookings left before the prompt, never below 0.
    val countedDownS = eventS.ofType(AppEvent.User.Classes.BookingFinished::class.java)
        .withLatestFrom(settingsS, BiFunction { _: AppEvent.User.Classes.BookingFinished, settings: DbRateAppPromptSettings ->
            settings.copy(classesBookingsToRating = maxOf(0, settings.classesBookingsToRating - 1))
        })
    val writeS = Flowable.merge(initialSettingsS, countedDownS)
        .concatMap { FeatureCalls.written(saveRateAppPromptSettings(it)) }

    val usagePeriodS = Flowable.combineLatest(currentTimeS, settingsS, BiFunction { now: Instant, settings: DbRateAppPromptSettings -> now to settings })
        .filter { (now, settings) -> now.isAfter(settings.nextDialogAppearance) && settings.shouldShowRatingPrompt }
        .map { RateAppTrigger.USAGE_PERIOD }
        .throttleFirst(1L, TimeUnit.DAYS)
        .delay(10L, TimeUnit.SECONDS)
    val classRatedS = eventS.ofType(AppEvent.User.Classes.RateClass::class.java)
        .filter { it.rating == 5 }
        .withLatestFrom(settingsS, BiFunction { _: AppEvent.User.Classes.RateClass, settings: DbRateAppPromptSettings -> settings })
        .filter { it.shouldShowRatingPrompt }
        .map { RateAppTrigger.CLASS_RATING }
    val bookingsCountedS = settingsS
        .filter { it.shouldShowRatingPrompt && it.classesBookingsToRating == 0 }
        .map { RateAppTrigger.CLASS_BOOKING }

    val effectsS = Flowable.merge(
        Flowable.merge(usagePeriodS, classRatedS, bookingsCountedS),
        writeS.ofType(FetchDataResult.Failure::class.java),
    ).share()
    return ModelOutput(Unit, effectsS)
}
