package booking

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.time.LocalDate

/**
 * The personal training booking of the classes screen. Each request (the trainer's id, or the
 * request a waiting list join gives) asks the app model to load that day's personal trainings (the
 * outputs); the state is the latest request with the slots ([slots], [selectedSlot]) and the
 * [trainers] known then, as an OptionalValue (empty before the first request).
 */
fun bookingModel(
    requests: Observable<*>,
    slots: Observable<*>,
    selectedSlot: Observable<*>,
    trainers: Observable<*>,
    scheduler: Scheduler,
): Pair<Observable<Any>, Observable<Any>> {
    @Suppress("UNCHECKED_CAST")
    val requestS = (requests as Observable<Any>).observeOn(scheduler)
    @Suppress("UNCHECKED_CAST")
    val slotsS = Observable.combineLatest(slots as Observable<Any>, selectedSlot as Observable<Any>, trainers as Observable<Any>) { all, selected, known ->
        Triple(all, selected, known)
    }
    val state: Observable<Any> = requestS.withLatestFrom(slotsS) { request, known -> OptionalValue(Pair(request, known)) as Any }
        .startWith(OptionalValue(null))
    val outputs: Observable<Any> = requestS.map { AppEvent.User.PersonalTrainings.LoadTrainingsForDate(LocalDate.now()) }
    return Pair(state, outputs)
}
