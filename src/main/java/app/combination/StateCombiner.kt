package app.combination

import app.checkin.scan.FamilyMemberItem
import app.clubs.selection.ClubSelectionState
import app.navigation.OptionalValue
import com.talsatro.nortevan.data.ClubDetails
import com.talsatro.nortevan.data.ClubItem
import com.talsatro.nortevan.data.Location
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

/** Combiners of two (or four) streams' latest values into a part of a screen's state; [kind] selects one. */
class StateCombiner(val kind: Int) : BiFunction<Any, Any, Any>, Function4<Any, Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // The family members the check-in can be made for: none unless family booking is on.
        19 -> if (second == true) (first as List<*>).map { it as FamilyMemberItem } else emptyList()
        // The device's distance to the selected club in metres: none without a club or a location.
        20 -> {
            val club = ((first as OptionalValue<*>).value as ClubDetails?)?.club
            val location = (second as OptionalValue<*>).value as Location?
            OptionalValue(if (club == null || location == null) null else {
                val result = FloatArray(1)
                android.location.Location.distanceBetween(location.latitude, location.longitude, club.latitude, club.longitude, result)
                result[0].toDouble()
            })
        }
        else -> throw IllegalArgumentException("No state combiner $kind")
    }

    override fun apply(first: Any, second: Any, third: Any, fourth: Any): Any = when (kind) {
        // The check-in club selection lists the member's clubs; a new time zone, date time format
        // or selected club only shows the list again.
        17 -> ClubSelectionState((first as List<*>).map { it as ClubItem })
        else -> throw IllegalArgumentException("No state combiner $kind")
    }
}
