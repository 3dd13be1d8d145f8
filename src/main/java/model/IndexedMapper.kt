package model

import app.navigation.OptionalValue
import app.result.ActionResult
import app.result.ClubHolder
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.AvailableProduct
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.entitiesendpoint.requests.BookTorreRexParams
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The trainer details model's small steps; [kind] picks the step (one per call site of
 * buildPtTrainerDetails). Inputs are cast to the type their stream carries.
 */
class IndexedMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The chosen trainer's id.
        3 -> (value as AppEvent.User.Trainers.PtChooseTrainerDetails).trainer
        // The selected club's id; 12 keys the book policy on it.
        8, 12 -> clubId(value)
        // A cancel-policy result that failed, kept as it is (club id and error).
        4 -> value as Pair<*, *>
        // The cancel policy of a club as the state: (club id, policy).
        5 -> (value as Pair<*, *>).let { (clubId, policy) -> Pair(clubId, (policy as? ClubHolder)?.value ?: policy) }
        // A failed policy look-up gives the club no policy.
        6 -> Pair((value as Pair<*, *>).first, null)
        // The cancel-policy state as the trainer selection is paired with it.
        7 -> value as Pair<*, *>
        // A trainer request is built only once a trainer is chosen.
        9 -> if (value is Pair<*, *>) value.first != null else value != null
        // The trainer request: the trainer's id and the club of the cancel-policy state.
        11 -> (value as Pair<*, *>).let { (trainerId, policyState) -> Pair(trainerId, (policyState as? Pair<*, *>)?.first) }
        // The rows of a policy look-up that succeeded.
        13, 17 -> listOf((value as? FetchDataResult.Success<*>)?.value ?: (value as ActionResult).value)
            .flatMap { it as? List<*> ?: listOfNotNull(it) }
        // Loading: a new request starts it, an answer (success or error) ends it.
        14, 23 -> true
        15, 16, 24, 25 -> false
        // The details, as they came (the list of the answer).
        18 -> value
        // A details error leaves no details.
        19 -> emptyList<Any?>()
        // A booking asks for one call.
        20 -> Unit
        // The screen resumed: the trainings of the day of the app's clock (the config).
        21 -> (value as LocalDateTime).toLocalDate()
        // A date asked for explicitly.
        22 -> (value as AppEvent.User.PersonalTrainings.LoadTrainingsForDate).date
        // The change-club policy rows (the club's products): the answer's value, as a list, then
        // the ids of those products, as the slots are kept to them (app.output.IndexedCombiner 28).
        26 -> (value as FetchDataResult.Success<*>).value
        28 -> value as? List<*> ?: listOfNotNull(value)
        29 -> (value as List<*>).filterIsInstance<AvailableProduct>().mapTo(HashSet<Any?>()) { it.id }
        // A cancel-policy result holds the policy (not an error).
        27 -> (value as Pair<*, *>).second is ClubHolder
        // 10: a booking event as the booking call's parameters.
        else -> (value as AppEvent.User.PersonalTrainings.Book).let {
            BookTorreRexParams(it.clubId, it.trainerId, it.torreRexTypeId, it.startDateTime)
        }
    }

    private fun clubId(value: Any?): Any? = when (value) {
        is OptionalValue<*> -> clubId(value.value)
        is DbClub -> value.id
        else -> value
    }
}
