package model

import com.talsatro.nortevan.data.TorreRexSlot
import io.reactivex.functions.BiFunction

/**
 * The trainer details model's combiners of two streams' latest values (buildPtTrainerDetails);
 * [kind] picks one, one per call site.
 */
class IndexedCombiner(val kind: Int) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any = when (kind) {
        // 6: the chosen trainer with the club's trainers; 7: (config, token) with the trainer
        // request, the details call's input; 8: (token, trainer request) with (date, config), the
        // trainings call's input.
        6, 7, 8 -> Pair(first, second)
        // 10: the slots that start at the time selected.
        10 -> (first as List<*>).filterIsInstance<TorreRexSlot>().filter { it.startDateTime == second }
        else -> throw IllegalArgumentException("IndexedCombiner: no case $kind")
    }
}
