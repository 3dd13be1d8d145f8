package app.output

import app.navigation.OptionalValue
import clubs.HomeClubHours
import com.talsatro.nortevan.data.ClubDetails
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.time.LocalDateTime

/**
 * The one-value steps of the home club state, picked by [kind]: 21 gives the home club's details
 * when there are any (the details may come wrapped in an OptionalValue), 22 wraps the club's hours
 * for the state, which starts without them.
 */
fun EventResultMapper(kind: Int): EventResultMapper = { input ->
    when (kind) {
        21 -> OptionalValue((if (input is OptionalValue<*>) input.value else input) as ClubDetails?)
        else -> OptionalValue(input as HomeClubHours)
    }
}

/**
 * Combines the home club's streams, picked by [kind]: 1 joins the club's details with how many
 * people are in the club now (null while unknown), read at the current time; 2 gives the club's
 * hours once they are known, and until then the details alone, with no people count.
 */
class CombinerFunction(val kind: Int) : BiFunction<Any, Any, Any>, Function3<Any, Any, Any, Any> {

    override fun apply(details: Any, peopleInClub: Any): Any =
        HomeClubHours(details as ClubDetails, peopleInClub as? Int, LocalDateTime.now())

    /** The third value, the cached opening hours source, is not read here. */
    override fun apply(homeClubDetails: Any, hours: Any, openingHours: Any): Any {
        val details = (if (homeClubDetails is OptionalValue<*>) homeClubDetails.value else homeClubDetails) as ClubDetails?
        val known = (hours as OptionalValue<*>).value as HomeClubHours?
        return OptionalValue(known ?: details?.let { HomeClubHours(it, null, LocalDateTime.now()) })
    }
}
