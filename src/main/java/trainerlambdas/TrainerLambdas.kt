package trainerlambdas

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.DbClub
import com.talsatro.nortevan.data.Trainer
import io.reactivex.Observable
import trainer.TrainerItemClickUiEvent

/**
 * The trainers model's steps (trainerModel); [kind] picks the step, one per call site. Inputs are
 * cast to the type their stream carries.
 */
class TrainerLambdas(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // A search: no model event names one, so the event itself is passed on.
        3 -> Observable.just(value as Any)
        // The filter button: no club picked, which opens the filter screen (step 5).
        4 -> OptionalValue(null)
        // A picked club shows its trainers; without one the filter screen opens.
        5 -> (value as OptionalValue<*>).value
            ?.let { AppEvent.User.Trainers.ChooseClub(it as Long) }
            ?: AppEvent.User.ChooseScreen(Screen.PT_TRAINERS_FILTER)
        // Back: its intent cannot be read from the model, so the event is passed on.
        6 -> value
        // A tapped trainer of the list opens the trainer's details ...
        7 -> clickedTrainer(value) != null
        9 -> AppEvent.User.Trainers.ChooseTrainerDetails(clicked(value).trainerId)
        // ... one that is not in the list (yet) opens the personal-training trainer details.
        10 -> clickedTrainer(value) == null
        8 -> AppEvent.User.Trainers.PtChooseTrainerDetails(clicked(value).trainerId)
        // Pull to refresh reloads the trainers.
        11 -> AppEvent.User.PersonalTrainings.RefreshTrainer
        // The selected trainer (or none), then its id.
        12 -> value as? OptionalValue<*> ?: OptionalValue(value)
        13 -> OptionalValue(((value as OptionalValue<*>).value as Trainer?)?.id)
        // The club the trainers are filtered by, as its id.
        14 -> OptionalValue(clubId(value))
        // The favourite action: the selected trainer leaves the favourites when it is one, else joins them.
        15 -> {
            val (clickAndId, state) = value as Pair<*, *>
            val id = ((clickAndId as Pair<*, *>).second as OptionalValue<*>).value as Long
            if ((state as trainer.TrainerState).isFavourite) AppEvent.User.Trainers.RemoveFromFavourites(id)
            else AppEvent.User.Trainers.AddToFavourites(id)
        }
        else -> value
    }

    private fun clicked(value: Any?) = (value as Pair<*, *>).first as TrainerItemClickUiEvent

    private fun clickedTrainer(value: Any?): Trainer? {
        val trainers = (value as Pair<*, *>).second as List<*>
        return trainers.filterIsInstance<Trainer>().firstOrNull { it.id == clicked(value).trainerId }
    }

    private fun clubId(value: Any?): Long? = when (value) {
        is OptionalValue<*> -> clubId(value.value)
        is DbClub -> value.id
        is Long -> value
        else -> null
    }
}
