/*
 * Builds the app-rating prompt state from settings results, user events and the install time, and
 * returns it as one merged state stream. The settings stream is split by result type. Initial
 * results, paired with the latest install time, and booking-finished events drive a settings
 * update through the repository. Success results gate the three prompt sources: a day-throttled
 * repo and settings pair, rated classes, and settings alone. Update and fetch errors are mapped
 * and merged with the prompts.
 */
package com.talsatro.nortevan.appmodel

import appflow.AppModelFunction
import appflow.AppModelFunctionAdapter
import appflow.AppRatingOutput
import appflow.BoundFunction
import appflow.ErrorMappers
import appflow.FunctionAdapter
import appflow.RateAppFunction
import appflow.RateAppSettingsRepo
import extensions.filterValues
import extensions.share
import extensions.shareLatest
import io.reactivex.rxkotlin.withLatestFrom
import java.util.concurrent.TimeUnit
import results.FetchError
import results.Initial
import com.talsatro.nortevan.appresult.FetchDataResult.Success
import results.UpdateError
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object AppRatingFlows {
  @JvmStatic
  fun createAppRatingFlow(
      events: dg.e_2<*>,
      rateAppRepo: Observable<*>,
      appInstallTimeS: pg.g_2<*>,
      rateAppPromptSettingsS: pg.g_2<*>,
      dataRepo: RateAppSettingsRepo
  ): AppRatingOutput {
    // The one-day throttle and ten-second delay below both run on this scheduler, so they follow
    // its clock.
    val scheduler: pg.o_2 = nh.f_2.c

    // Input streams
    val initialSettingsS = rateAppPromptSettingsS.ofType(Initial::class.java).shareLatest()
    val settingsS = rateAppPromptSettingsS.ofType(Success::class.java).map(
        AppModelFunctionAdapter(AppModelFunction(23), 9),
    ).shareLatest()
    val fetchErrorS = rateAppPromptSettingsS.ofType(FetchError::class.java).shareLatest()
    val installTimeS = initialSettingsS.withLatestFrom(appInstallTimeS).map(
        AppModelFunctionAdapter(AppModelFunction(25), 12),
    ).shareLatest()
    // Emits nothing until both rateAppRepo and settingsS have emitted, then emits a new pair on
    // every change of either one.
    val combinedS = Observable.combineLatest(rateAppRepo, settingsS, BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b })
    val filteredCombinedS = combinedS.filter(AppModelFunctionAdapter(AppModelFunction(26), 13))
    // throttleFirst lets at most one prompt through per day and ignores further pairs until the
    // window ends; each value that passes arrives ten seconds later.
    val timedPromptS = filteredCombinedS.map(AppModelFunctionAdapter(AppModelFunction(28), 14))
        .throttleFirst(1L, TimeUnit.DAYS, scheduler)
        .delay(10L, TimeUnit.SECONDS, scheduler)
        .share()
    // withLatestFrom drops RateClass events that arrive before any settings Success.
    val rateClassS = events.ofType(AppEvent.User.Classes.RateClass::class.java).filter(
        AppModelFunctionAdapter(AppModelFunction(29), 15),
    ).withLatestFrom(settingsS)
    val filteredRateClassS = rateClassS.filter(AppModelFunctionAdapter(AppModelFunction(27), 17))
    val classRatedS = filteredRateClassS.map(AppModelFunctionAdapter(RateAppFunction(1), 18)).share()
    val bookingFinishedS = events.ofType(AppEvent.User.Classes.BookingFinished::class.java).share().withLatestFrom(settingsS)
    val bookingPromptS = bookingFinishedS.map(AppModelFunctionAdapter(RateAppFunction(2), 19))
    val filteredSettingsS = settingsS.filter(AppModelFunctionAdapter(RateAppFunction(3), 20))
    val settingsPromptS = filteredSettingsS.map(AppModelFunctionAdapter(RateAppFunction(4), 8)).share()

    // Errors
    val settingsUpdateS = Observable.mergeArray(bookingPromptS, installTimeS)
    // The repository update only runs while this error path is subscribed, because its results
    // feed nothing else; only its UpdateError results are kept.
    val errorS = Observable.merge(
        settingsUpdateS.flatMapSingle(AppModelFunctionAdapter(BoundFunction(2, dataRepo), 10))
            .shareLatest()
            .ofType(UpdateError::class.java),
        fetchErrorS
    )
    val errorStateS = errorS.map(FunctionAdapter(ErrorMappers.rateAppErrorMapper, 0)).filterValues()

    // View State
    val promptS = Observable.merge(settingsPromptS, classRatedS, timedPromptS)
    val stateS = Observable.merge(
        errorStateS,
        promptS.map(AppModelFunctionAdapter(AppModelFunction(24), 11)).share()
    ).share()

    return AppRatingOutput(stateS)
  }
}
