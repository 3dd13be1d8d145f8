/*
 * Holds one one-argument function plus an index that decides, on each call, which function type
 * the delegate is cast to and what its result must be cast to. The same instance serves as both a
 * mapping callback and a predicate callback. Both fields are set at construction and never change.
 * If the delegate's runtime type or return type doesn't fit its index, the call throws a
 * ClassCastException.
 */
package app.output

import com.talsatro.nortevan.data.DbPendingOrder
import com.talsatro.nortevan.entitiesendpoint.requests.GenerateProductsPaymentLinkParams
import app.navigation.OptionalValue
import app.support.SupportValue
import app.result.AuthFailure
import app.result.ErrorResult

class MultiCaseDispatcher(
    val delegate: Function1<*, *>,
    val caseIndex: Int,
) :
    ug.m_2<Any>, ug.l_2<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any): Any = when (caseIndex) {
        1 -> (delegate as PaymentEventMapper)(item) as DbPendingOrder
        2 -> (delegate as PaymentCompletable)(item) as pg.s_2<*>
        3 -> (delegate as PaymentEventMapper)(item) as GenerateProductsPaymentLinkParams
        5 -> (delegate as PaymentLinkFunction)(item) as pg.s_2<*>
        6 -> (delegate as PaymentEventMapper)(item) as Iterable<*>
        7 -> (delegate as EffectDispatcher)(item) as pg.s_2<*>
        8 -> (delegate as SwitchFunction)(item) as pg.s_2<*>
        9 -> (delegate as PaymentEventMapper)(item) as List<*>
        10 -> (delegate as PaymentEventMapper)(item) as Pair<*, *>
        11 -> (delegate as PaymentLinkFunction)(item) as pg.s_2<*>
        12 -> (delegate as PaymentIdFunction)(item) as pg.s_2<*>
        13 -> (delegate as PaymentEventMapper)(item) as SupportValue
        15 -> (delegate as PaymentIdFunction)(item) as pg.s_2<*>
        16 -> (delegate as PaymentEventMapper)(item) as SupportValue
        17 -> (delegate as PaymentEventMapper)(item) as ErrorResult
        18 -> (delegate as SwitchFunction)(item) as AuthFailure
        19 -> { (delegate as PaymentEventMapper)(item); Unit }
        20 -> (delegate as PaymentEventMapper)(item) as ErrorResult
        21 -> (delegate as SwitchFunction)(item) as AuthFailure
        22 -> (delegate as PaymentEventMapper)(item) as ErrorResult
        23 -> (delegate as PaymentLinkMapper)(item) as AuthFailure
        24 -> (delegate as PaymentEventMapper)(item) as OptionalValue<*>
        25 -> (delegate as PaymentEventMapper)(item) as AuthFailure
        26 -> (delegate as PaymentEventMapper)(item) as String
        27 -> { (delegate as MappingFunction3)(item); true }
        28 -> { (delegate as MappingFunction3)(item); false }
        else -> { (delegate as MappingFunction3)(item); Unit }
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(item: Any): Boolean = when (caseIndex) {
        // Every branch, else included, casts the delegate to PaymentEventMapper and its result to
        // Boolean, so test behaves the same for any caseIndex.
        0 -> (delegate as PaymentEventMapper)(item) as Boolean
        4 -> (delegate as PaymentEventMapper)(item) as Boolean
        else -> (delegate as PaymentEventMapper)(item) as Boolean
    }
}
