package app.charges

import app.support.isZeroValue
import com.talsatro.nortevan.data.AccumulatedCharges
import com.talsatro.nortevan.profile.contracts.details.ContractDetails.ChargesVisibility
import io.reactivex.functions.Function3

/**
 * Combines charge sums into how a charges box shows; [kind] selects the box.
 * Kind 10: the upcoming box from (outstanding sum, upcoming sum, membership selected). Hidden when
 * nothing is upcoming; its pay button shows only with a membership and nothing outstanding, since
 * outstanding charges are paid first.
 */
class ChargesCombiner(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any): Any = when (kind) {
        else -> {
            val outstanding = t1 as AccumulatedCharges
            val upcoming = t2 as AccumulatedCharges
            when {
                upcoming.toPay.isZeroValue() -> ChargesVisibility.INVISIBLE
                t3 == true && outstanding.toPay.isZeroValue() -> ChargesVisibility.VISIBLE_WITH_BUTTONS
                else -> ChargesVisibility.VISIBLE_NO_BUTTONS
            }
        }
    }
}
