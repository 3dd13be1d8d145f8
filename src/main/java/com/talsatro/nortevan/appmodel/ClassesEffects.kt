/*
 * Turns class booking, personal-training booking and hide-overlapping-dialog events into one
 * stream of overlapping-session effects. Class and personal-training bookings are each paired with
 * the latest combined classes data through withLatestFrom. The dialog events are merged in
 * unchanged. The merged stream starts with an empty list and is converted by models.toRx2 before
 * being wrapped in the two output types.
 */
package com.talsatro.nortevan.appmodel

import io.reactivex.rxjava3.core.Observable
import app.output.AppEventMapper
import models.Combiner3
import models.IndexedCombiner2
import app.output.OverlappingSessionsAppModelOutput
import app.output.OverlappingSessionsAppOutput
import rxutils.cacheSubscriptions
import rxutils.cacheSubscriptionsWithBuffer

object ClassesEffects {

    @JvmStatic
    fun buildEffects(
        events: Observable<AppEvent>,
        classesS: Observable<*>,
        personalTrainingsS: Observable<*>
    ): OverlappingSessionsAppModelOutput {
        // Cached because the zipped stream and the tracker stream below both read these booking
        // results.
        val bookingS = events.ofType(AppEvent.User.Classes.BookingFinished::class.java)
            .map(AppEventMapper(10))
            .cacheSubscriptions()
        val torreRexSourceS = events.ofType(AppEvent.User.PersonalTrainings.BookingFinished::class.java)
            .map(AppEventMapper(14))
        val bookingFinishedS = events.ofType(AppEvent.User.Classes.HideOverlappingDialog::class.java)
            .map(AppEventMapper(11))
        // Classes and personal trainings together, empty until both are known
        val classesOrEmptyS = Observable.concat(
            Observable.just(emptyList<Any?>()),
            Observable.combineLatest(
                classesS
                    .map(AppEventMapper(12))
                    .startWithItem(emptyList<Any?>()),
                personalTrainingsS,
                Combiner3(4)
            )
        )
            .cacheSubscriptionsWithBuffer()
        // No booking is lost in withLatestFrom here, because classesOrEmptyS emits its leading
        // empty list as soon as it is subscribed.
        val zippedClubClassesAndFilterS = bookingS
            .withLatestFrom(classesOrEmptyS, IndexedCombiner2(25))
            .map(AppEventMapper(13))
            .cacheSubscriptionsWithBuffer()
        val clubClassesTrackerS = bookingS
            .withLatestFrom(classesOrEmptyS, IndexedCombiner2(26))
            .cacheSubscriptions()
        // The empty list comes first, so subscribers get a value before any event arrives.
        val combinedS = Observable.merge(
            torreRexSourceS
                .withLatestFrom(classesOrEmptyS, IndexedCombiner2(27))
                .cacheSubscriptions(),
            bookingFinishedS,
            clubClassesTrackerS,
            zippedClubClassesAndFilterS
        )
            .startWithItem(emptyList<Any?>())
        return OverlappingSessionsAppModelOutput(OverlappingSessionsAppOutput(models.toRx2(combinedS)))
    }
}
