package clubs

import app.output.HomeClubAppOutput
import app.zenmevan.ZenmeVanUtils
import com.talsatro.nortevan.data.ClubDetails
import io.reactivex.Flowable
import io.reactivex.Observable
import java.time.LocalTime

/**
 * The home club as the home club state joins it with who is in it: its [details] and how many people
 * are in it ([peopleInTheClub], null while nobody is counted).
 */
data class HomeClubHours(val details: ClubDetails, val peopleInTheClub: Int?)

/**
 * The home club tile, as [ZenmeVanUtils.combineClubStates] makes it: the home club's details
 * ([homeClubDetailsS], OptionalValues), who is in the home club ([peopleInClubsS]) and the clock's
 * time, again every minute ([minuteTimeS]).
 */
@Suppress("UNCHECKED_CAST")
fun openingHoursState(homeClubDetailsS: Observable<*>, peopleInClubsS: Observable<*>, minuteTimeS: Flowable<LocalTime>): HomeClubAppOutput =
    ZenmeVanUtils.combineClubStates(homeClubDetailsS, peopleInClubsS, minuteTimeS.toObservable() as Observable<Any>)
