package app.supply

import app.navigation.OptionalValue
import com.talsatro.nortevan.data.DbClub
import io.reactivex.functions.Function3

/** Combiners of three streams' latest values into a part of a screen's state; [kind] selects one. */
class ConstantSupplier2(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        // Whether the club details show who is in the club: the feature is on and the selected
        // club ([second], its optional id) is one of the listed clubs ([first]).
        20 -> {
            val clubId = (second as OptionalValue<*>).value
            third == true && clubId != null && (first as List<*>).any { (it as? DbClub)?.id == clubId }
        }
        else -> throw IllegalArgumentException("No three-value combiner $kind")
    }
}
