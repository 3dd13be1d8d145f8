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
import states.Failure
import states.Loaded

/**
 * Builds the booked personal trainings model and the error events for the trainers screen.
 */
object PersonalTrainingsModelFactory {

    @JvmStatic
    fun create(
        events: dg.e_2,
        tokenS: pg.g_2,
        companyS: cg.c_2,
        selectedRemoteAccountS: pg.g_2,
        clubsS: pg.g_2,
        trainersS: pg.g_2,
        dataRepo: DataRepo,
        torreRexBookingsS: pg.g_2,
        ptBookingResultS: pg.g_2,
        ptCancellingResultS: pg.g_2
    ): BookedPtAppModelOutput {
        // Completed bookings and cancellations are refresh triggers, so the list is fetched again
        // after each one.
        val bookedS = ptBookingResultS.filterNotNull().F(Completed::class.java)
        val cancelledS = ptCancellingResultS.filterNotNull().F(Completed::class.java)
        val identity = wg.c_2.a
        val equality = wg.c_2.g
        val distinctCompanies = dh.p_2(companyS, identity, equality, 0).filterNotNull()
        // companyChangeS and accountChangeS each have three uses: refresh triggers, waitFor gates
        // and direct inputs to the fetch.
        val companyChangeS = dh.f0_2(distinctCompanies, AppModelFunctions(AppModelMappers(16), 4), 3).shareReplay()
        val selectedAccounts = dh.f0_2(
            selectedRemoteAccountS,
            AppModelFunctions(AppModelMappers(20), 5),
            3
        ).filterNotNull()
        val accountChangeS = dh.f0_2(selectedAccounts, AppModelFunctions(AppModelMappers(21), 6), 3).shareReplay()

        val screenStarts = ScreenEvents.lifecycle(events, Screen.PT_TRAINERS, LifecycleCallbackType.START)
        val ptRefreshes = dh.a0_2(
            events.F(AppEvent.User.Refresh::class.java),
            FunctionAdapters(PersonalTrainingsRefreshPredicate, 2),
            0
        ).e(AppEvent.User.Refresh::class.java)
        val trainingsRefreshes = dh.a0_2(
            events.F(AppEvent.User.Refresh::class.java),
            FunctionAdapters(RefreshPredicate, 2),
            0
        ).e(AppEvent.User.Refresh::class.java)
        // Screen starts, both refresh predicates, explicit refresh events, booking outcomes and
        // company or account changes all go into one trigger stream.
        val refreshTriggers = pg.g_2.D(
            screenStarts,
            ptRefreshes,
            trainingsRefreshes,
            events.F(AppEvent.User.PersonalTrainings.RefreshTrainings::class.java),
            bookedS,
            cancelledS,
            companyChangeS,
            accountChangeS
        )

        // The triggers pass waitFor on company and then on account before the 300 ms step. This
        // order puts that step last, just before the fetch.
        val fetchOutput = dataRepo.fetchPersonalTrainings(
            tokenS,
            companyChangeS,
            accountChangeS,
            dh.f0_2(refreshTriggers, EventMappers(8), 3)
                .waitFor(companyChangeS, AppModelMappers(17))
                .waitFor(accountChangeS, AppModelMappers(17))
                .N(300L, TimeUnit.MILLISECONDS, nh.f_2.b)
                .shareEvents()
        )
        val streamS = fetchOutput.streamS
        val loadingS = fetchOutput.isLoadingS

        // bookingsS has two readers, the Loaded branch and the Failure branch.
        val bookingsS = torreRexBookingsS.shareReplay()
        val loadedBookings = bookingsS.F(Loaded::class.java)
        // Loaded bookings are joined with clubsS first. TrainerCombiners(0) then gets that
        // club-joined value and trainersS, not the raw bookings.
        val bookingsWithTrainers = pg.g_2.l(
            pg.g_2.l(
                dh.f0_2(loadedBookings, AppModelFunctions(AppModelMappers(18), 2), 3).shareReplay(),
                clubsS,
                mh.a_2.Y
            ),
            trainersS,
            TrainerCombiners(0)
        )
        val bookedTrainings = dh.f0_2(bookingsWithTrainers, AppModelFunctions(AppModelMappers(19), 3), 3)
        val bookedTrainingsS = dh.p_2(bookedTrainings, identity, equality, 0).shareReplay()

        // Only failures from the fetch stream and the bookings stream are reported. Club and
        // trainer streams add no errors here.
        val failures = pg.g_2.u(
            listOf(streamS.F(Failure::class.java), bookingsS.F(Failure::class.java))
        ).r(identity)
        val errorEvents = dh.f0_2(
            failures,
            FunctionAdapters(ResultErrorMappers.personalTrainings, 0),
            3
        ).filterNotNull().shareEvents()
        return BookedPtAppModelOutput(AppModelFlags(bookedTrainingsS, loadingS), errorEvents)
    }
}
