package models

import app.output.ClassesAppOutput
import io.reactivex.rxjava3.core.Observable

/**
 * The classes screen's states, built on RxJava 3, as the [ClassesAppOutput] that the screens read
 * (RxJava 2). Arguments are positional, in the order of the [ClassesAppOutput] constructor.
 */
@Suppress("FunctionName")
fun ClassesAppModelStates(
    bookingsS: Observable<*>,
    bookingInProgressS: Observable<*>,
    classesS: Observable<*>,
    currentFilterS: Observable<*>,
    daysWithBookedClassesS: Observable<*>,
    daysWithClassesS: Observable<*>,
    failureS: Observable<*>,
    lastBookingResultS: Observable<*>,
    selectedClassS: Observable<*>,
    selectedClassesParticipantsS: Observable<*>,
    upcomingClassesS: Observable<*>
): ClassesAppOutput = ClassesAppOutput(
    toRx2(bookingsS),
    toRx2(bookingInProgressS),
    toRx2(classesS),
    toRx2(currentFilterS),
    toRx2(daysWithBookedClassesS),
    toRx2(daysWithClassesS),
    toRx2(failureS),
    toRx2(lastBookingResultS),
    toRx2(selectedClassS),
    toRx2(selectedClassesParticipantsS),
    toRx2(upcomingClassesS)
)
