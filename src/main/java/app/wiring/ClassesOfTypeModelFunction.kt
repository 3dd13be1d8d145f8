package app.wiring

import app.booking2.ClassesListEvent
import app.classes.list.ClassSelected
import app.classes.list.ClassesListState
import app.classes.list.StartBooking
import app.classes.list.StartCancellingBooking
import app.output.AppModelOutput
import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Observable
import java.time.LocalDate

/**
 * The classes of one type at a club (ClassesOfTypeActivity): the classes the app state chose for
 * ChooseClubClasses, as a list of today. A tap on a class opens its details (ChooseClassesOfTypeDetails),
 * its booking button books it; cancelling is done from the details, as in the schedule.
 */
object ClassesOfTypeModelFunction : (AppModelOutput, Observable<Any>) -> Pair<Any, Any> {

    override fun invoke(output: AppModelOutput, events: Observable<Any>): Pair<Any, Any> {
        val state = output.classesOutput.classesS.map { ClassesListState(LocalDate.now(), (it as List<*>).filterNotNull()) }
        val appEvents = events.map { (it as? ClassesListEvent)?.event ?: it }.concatMap { event ->
            when (event) {
                is ClassSelected -> Observable.just<Any>(AppEvent.User.Classes.ChooseClassesOfTypeDetails(event.details.id))
                is StartBooking -> Observable.just<Any>(AppEvent.User.Classes.Book(event.classId, null))
                is StartCancellingBooking -> Observable.just<Any>(AppEvent.User.Classes.ChooseClassesOfTypeDetails(event.classId))
                else -> Observable.empty()
            }
        }
        return Pair(state, appEvents)
    }
}
