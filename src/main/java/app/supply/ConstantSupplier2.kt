package app.supply

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.PeopleInClubCount
import io.reactivex.functions.Function3

/** Combiners of three streams' latest values into a part of a screen's state; [kind] selects one. */
class ConstantSupplier2(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        // Who is in the club that the club details show: the count of the home club's people
        // ([first]) when the selected club ([second], its optional id) is the home club and the
        // feature is on ([third]); none otherwise.
        20 -> {
            val people = (first as OptionalValue<*>).value as PeopleInClubCount?
            val clubId = (second as OptionalValue<*>).value
            OptionalValue(people?.takeIf { third == true && it.clubId == clubId }?.peopleInClub)
        }
        else -> throw IllegalArgumentException("No three-value combiner $kind")
    }
}
