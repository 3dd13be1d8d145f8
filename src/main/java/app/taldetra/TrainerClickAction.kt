package app.taldetra

import clubdetails.TrainerChosen
import com.talsatro.nortevan.data.TrainerItem

/** Maps a tap on [trainer]'s card to the event it sends; [kind] selects the mapping. */
class TrainerClickAction(val trainer: TrainerItem, val kind: Int) : (Any?) -> Any? {

    override fun invoke(click: Any?): Any? = when (kind) {
        // A trainer card of the club's trainers: the club screen's model opens the trainer's details.
        1 -> TrainerChosen(trainer.id)
        else -> throw IllegalArgumentException("No trainer click action $kind")
    }
}
