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
import extensions.withLatestFrom
import java.util.concurrent.TimeUnit
import results.FetchError
import results.Initial
import results.Success
import results.UpdateError

/**
 * Builds the state for the prompt asking the user to rate the app.
 */
object AppRatingFlows {
  @JvmStatic
  fun createAppRatingFlow(
      events: dg.e_2<*>,
      rateAppRepo: cg.c_2<*>,
      appInstallTimeS: pg.g_2<*>,
      rateAppPromptSettingsS: pg.g_2<*>,
      dataRepo: RateAppSettingsRepo
  ): AppRatingOutput {
    val scheduler: pg.o_2 = nh.f_2.c

    // Input streams
    val initialSettingsS = rateAppPromptSettingsS.F(Initial::class.java).shareLatest()
    val settingsS = dh.f0_2(
        rateAppPromptSettingsS.F(Success::class.java),
        AppModelFunctionAdapter(AppModelFunction(23), 9),
        3
    ).shareLatest()
    val fetchErrorS = rateAppPromptSettingsS.F(FetchError::class.java).shareLatest()
    // The install time is paired with the latest appInstallTimeS value when initial settings
    // arrive, and is then written through dataRepo.
    val installTimeS = dh.f0_2(
        initialSettingsS.withLatestFrom(appInstallTimeS),
        AppModelFunctionAdapter(AppModelFunction(25), 12),
        3
    ).shareLatest()
    val combinedS = pg.g_2.l(rateAppRepo, settingsS, mh.a_2.Y)
    val filteredCombinedS = dh.a0_2(combinedS, AppModelFunctionAdapter(AppModelFunction(26), 13), 0)
    // The timed prompt is configured with one-day and ten-second intervals, both on the same
    // scheduler.
    val timedPromptS = dh.f0_2(filteredCombinedS, AppModelFunctionAdapter(AppModelFunction(28), 14), 3)
        .N(1L, TimeUnit.DAYS, scheduler)
        .p(10L, TimeUnit.SECONDS, scheduler)
        .share()
    val rateClassS = dh.a0_2(
        events.F(AppEvent.User.Classes.RateClass::class.java),
        AppModelFunctionAdapter(AppModelFunction(29), 15),
        0
    ).withLatestFrom(settingsS)
    val filteredRateClassS = dh.a0_2(rateClassS, AppModelFunctionAdapter(AppModelFunction(27), 17), 0)
    val classRatedS = dh.f0_2(filteredRateClassS, AppModelFunctionAdapter(RateAppFunction(1), 18), 3).share()
    // A finished booking is read together with the latest settings.
    val bookingFinishedS = events.F(AppEvent.User.Classes.BookingFinished::class.java).share().withLatestFrom(settingsS)
    val bookingPromptS = dh.f0_2(bookingFinishedS, AppModelFunctionAdapter(RateAppFunction(2), 19), 3)
    val filteredSettingsS = dh.a0_2(settingsS, AppModelFunctionAdapter(RateAppFunction(3), 20), 0)
    val settingsPromptS = dh.f0_2(filteredSettingsS, AppModelFunctionAdapter(RateAppFunction(4), 8), 3).share()

    // Errors
    val settingsUpdateS = pg.g_2.D(bookingPromptS, installTimeS)
    // Only update errors from those writes become errors, alongside settings fetch errors.
    val errorS = pg.g_2.B(
        dh.f0_2(settingsUpdateS, AppModelFunctionAdapter(BoundFunction(2, dataRepo), 10), 1)
            .shareLatest()
            .F(UpdateError::class.java),
        fetchErrorS
    )
    val errorStateS = dh.f0_2(errorS, FunctionAdapter(ErrorMappers.rateAppErrorMapper, 0), 3).filterValues()

    // View State
    val promptS = pg.g_2.C(settingsPromptS, classRatedS, timedPromptS)
    // The view state carries either a mapped error or a prompt state.
    val stateS = pg.g_2.B(
        errorStateS,
        dh.f0_2(promptS, AppModelFunctionAdapter(AppModelFunction(24), 11), 3).share()
    ).share()

    return AppRatingOutput(stateS)
  }
}
