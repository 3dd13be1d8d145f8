package app.values

import app.navigation.OptionalValue
import clubdetails.ClubDetailsState
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.TrainerItem
import io.reactivex.functions.Function7

/** Combiners of seven streams' latest values into a screen's state; [kind] selects one. */
class ValueCombiner(val kind: Int) : Function7<Any, Any, Any, Any, Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any, fourth: Any, fifth: Any, sixth: Any, seventh: Any): Any =
        when (kind) {
            // The club details screen: the selected club, its trainers' rows (favourites marked), whether the app is busy, whether classes and
            // trainers are offered, who is in the club (none when it is not shown), and the distance to the club.
            20 -> ClubDetailsState(
                clubDetails = (first as OptionalValue<*>).value as ClubDetails?,
                isBusy = third == true,
                classesEnabled = fourth == true,
                trainersEnabled = fifth == true,
                whoIsInShown = (sixth as OptionalValue<*>).value != null,
                peopleInClub = (sixth as OptionalValue<*>).value as Int?,
                distance = (seventh as OptionalValue<*>).value as Double?,
                trainerItems = (second as List<*>).filterIsInstance<TrainerItem>(),
            )
            else -> throw IllegalArgumentException("No seven-value combiner $kind")
        }
}
