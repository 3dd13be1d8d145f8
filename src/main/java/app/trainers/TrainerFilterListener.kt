package app.trainers

import io.reactivex.Observable

/** Gives the trainer filter's stream of choices when asked. */
class TrainerFilterListener(private val choicesS: Observable<Any>) : () -> Any {

    override fun invoke(): Any = choicesS
}
