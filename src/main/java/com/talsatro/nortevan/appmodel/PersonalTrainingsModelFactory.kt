/*
 * Builds the booked personal trainings output. A merged refresh trigger stream drives the
 * repository's personal trainings fetch, whose loading flag is returned, while loaded bookings are
 * joined with clubs and trainers into the booked trainings list. Triggers come from screen start,
 * two filtered refresh streams, RefreshTrainings events, completed bookings or cancellations, and
 * company or account changes. Failures from the fetch and from the bookings stream become error
 * events.
 */
package com.talsatro.nortevan.appmodel

import app.output.AppModelFlags
import appmodels.AppModelFunctions
import appmodels.AppModelMappers
import app.output.BookedPtAppModelOutput
import appmodels.EventMappers
import appmodels.FunctionAdapters
import appmodels.ResultErrorMappers
import appmodels.TrainerCombiners
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.repo.DataRepo
import com.talsatro.nortevan.util.LifecycleCallbackType

import java.util.concurrent.TimeUnit

import rxutil.filterNotNull
import rxutil.shareEvents
import rxutil.shareReplay
import rxutil.waitFor

import states.Completed
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import states.Loaded
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

object PersonalTrainingsModelFactory {

    @JvmStatic
    fun create(
        events: dg.e_2<*>,
        tokenS: pg.g_2<*>,
        companyS: Observable<*>,
        selectedRemoteAccountS: pg.g_2<*>,
        clubsS: pg.g_2<*>,
        trainersS: pg.g_2<*>,
        dataRepo: DataRepo,
        torreRexBookingsS: pg.g_2<*>,
        ptBookingResultS: pg.g_2<*>,
        ptCancellingResultS: pg.g_2<*>
    ): BookedPtAppModelOutput {
        val bookedS = ptBookingResultS.filterNotNull().ofType(Completed::class.java)
        val cancelledS = ptCancellingResultS.filterNotNull().ofType(Completed::class.java)
        // distinctUntilChanged runs before filterNotNull. So A, null, A passes all three, the null
        // is dropped, A arrives twice, and companyChangeS fires twice for the same company.
        val distinctCompanies = companyS.distinctUntilChanged().filterNotNull()
        val companyChangeS = distinctCompanies.map(AppModelFunctions(AppModelMappers(16), 4)).shareReplay()
        val selectedAccounts = selectedRemoteAccountS.map(
            AppModelFunctions(AppModelMappers(20), 5),
        ).filterNotNull()
        val accountChangeS = selectedAccounts.map(AppModelFunctions(AppModelMappers(21), 6)).shareReplay()

        val screenStarts = ScreenEvents.lifecycle(events, Screen.PT_TRAINERS, LifecycleCallbackType.START)
        val ptRefreshes = events.ofType(AppEvent.User.Refresh::class.java).filter(
            FunctionAdapters(PersonalTrainingsRefreshPredicate, 2),
        ).cast(AppEvent.User.Refresh::class.java)
        val trainingsRefreshes = events.ofType(AppEvent.User.Refresh::class.java).filter(
            FunctionAdapters(RefreshPredicate, 2),
        ).cast(AppEvent.User.Refresh::class.java)
        val refreshTriggers = Observable.mergeArray(
            screenStarts,
            ptRefreshes,
            trainingsRefreshes,
            events.ofType(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
            bookedS,
            cancelledS,
            companyChangeS,
            accountChangeS
        )

        // Triggers pass through waitFor for companyChangeS and accountChangeS. throttleFirst then
        // keeps the first trigger of each 300 ms window, so triggers at 0, 100 and 350 ms start
        // fetches at 0 and 350 ms only.
        val fetchOutput = dataRepo.fetchPersonalTrainings(
            tokenS,
            companyChangeS,
            accountChangeS,
            refreshTriggers.map(EventMappers(8))
                .waitFor(companyChangeS, AppModelMappers(17))
                .waitFor(accountChangeS, AppModelMappers(17))
                .throttleFirst(300L, TimeUnit.MILLISECONDS, nh.f_2.b)
                .shareEvents()
        )
        val streamS = fetchOutput.streamS
        val loadingS = fetchOutput.isLoadingS

        // Shared because both the loaded bookings join and the failure merge read it.
        val bookingsS = torreRexBookingsS.shareReplay()
        val loadedBookings = bookingsS.ofType(Loaded::class.java)
        // combineLatest emits only once loaded bookings, clubsS and trainersS have each emitted,
        // then again whenever any of them emits. Loading and failure booking states never reach
        // it.
        val bookingsWithTrainers = Observable.combineLatest(
            Observable.combineLatest(
                loadedBookings.map(AppModelFunctions(AppModelMappers(18), 2)).shareReplay(),
                clubsS,
                BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> a to b }
            ),
            trainersS,
            TrainerCombiners(0)
        )
        val bookedTrainings = bookingsWithTrainers.map(AppModelFunctions(AppModelMappers(19), 3))
        // distinctUntilChanged suppresses a republish when, for example, trainersS re-emits and
        // the combined result equals the previous one.
        val bookedTrainingsS = bookedTrainings.distinctUntilChanged().shareReplay()

        // Failure here is FetchDataResult.Failure, not states.Failure, so only failures of that
        // type from the fetch and bookings streams become errors.
        val failures = Observable.fromIterable(
            listOf(streamS.ofType(Failure::class.java), bookingsS.ofType(Failure::class.java))
        ).flatMap { it }
        val errorEvents = failures.map(
            FunctionAdapters(ResultErrorMappers.personalTrainings, 0),
        ).filterNotNull().shareEvents()
        return BookedPtAppModelOutput(AppModelFlags(bookedTrainingsS, loadingS), errorEvents)
    }
}
