package mappers

import app.navigation.OptionalValue
import classes.BookClass
import classes.SelectDate
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.time.LocalDate

/**
 * The classes screen model's mappers (classesModelImpl); [kind] picks one. Most are handed to
 * MapperAdapter or ClassesOperator, 14 straight to combineWithLatest. Predicates return a Boolean.
 */
class StreamMappers(val kind: Int) : Function<Any, Any>, BiFunction<Any, Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        // A refresh request (present).
        10 -> OptionalValue(value)
        // Closed filters (paired with the products and units): the filters are hidden.
        12 -> Pair(false, (value as Pair<*, *>).second)
        // Booking a class: the app model books it for the member.
        13 -> AppEvent.User.Classes.Book((value as BookClass).classId, null)
        // A booking message ends the booking under way.
        15 -> false
        // Joining or leaving a waiting list clears the trainer selection.
        16 -> OptionalValue(null)
        // The filters shown (the filter screen opens) or hidden (back to the classes).
        17 -> AppEvent.User.ChooseScreen(if ((value as Pair<*, *>).first == true) Screen.CLASSES_FILTER else Screen.CLASSES)
        // OpenMap and OpenSettings are outputs as they are.
        18, 19 -> value
        // Sampled values that are present, and their values.
        20, 24 -> (value as OptionalValue<*>).value != null
        21, 25 -> (value as OptionalValue<*>).value!!
        // Opened filters with trainers, as the trainer selection.
        22 -> value
        // Closing the filters, or filters opened with trainers, shows today's classes again.
        23, 27 -> LocalDate.now()
        // Filters that were opened (not closed).
        26 -> (value as Pair<*, *>).first == true
        // SelectDate: its day.
        28 -> (value as SelectDate).date
        // The units pass unchanged (what the filters read of them cannot be read from the call site).
        29 -> value
        else -> throw IllegalArgumentException("No mapper $kind")
    }

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // A booking message with the language it is shown in.
        14 -> Pair(first, second)
        else -> throw IllegalArgumentException("No mapper $kind")
    }
}
