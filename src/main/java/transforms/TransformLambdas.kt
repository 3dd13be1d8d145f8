package transforms

import classes.CancelBooking
import classes.OpenClassDetails
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/** The classes screen model's output steps (classesModelImpl); [kind] picks one. */
class TransformLambdas(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        // A booking or cancelling request: a booking is under way.
        16 -> true
        // A booking request opens the class's booking details; cancelling is done from the class's
        // details, which know the booking.
        17 -> when (value) {
            is CancelBooking -> AppEvent.User.Classes.ChooseClassesDetails(value.classId)
            is AppEvent.User.Classes.Book -> AppEvent.User.Classes.ChooseClassesDetailsForBooking(value.classes)
            else -> value
        }
        // The filters' open or close event (paired with the products and units) is the navigation.
        19 -> AppEvent.User.ChooseScreen(if ((value as Pair<*, *>).first is classes.OpenFilters) Screen.CLASSES_FILTER else Screen.CLASSES)
        else -> throw IllegalArgumentException("No transform $kind")
    }

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // OpenClassDetails, read with the profile: the class's details open.
        18 -> AppEvent.User.Classes.ChooseClassesDetails((first as OpenClassDetails).classId)
        else -> throw IllegalArgumentException("No transform $kind")
    }
}
