/*
 * Adapts one stored function to three callback shapes (one-argument apply, test and two-argument
 * apply), letting caseIndex pick the type the delegate is cast to and the type its result must
 * have. Both fields are fixed at construction, and each call only reads them. Nothing checks that
 * caseIndex matches the delegate up front, so a mismatch, or a null result in a casting branch,
 * throws at the first call.
 */
package app.output

import com.talsatro.nortevan.data.DbRateAppPromptSettings
import com.talsatro.nortevan.data.RateAppTrigger
import com.talsatro.nortevan.entitiesendpoint.requests.RateClassParams
import app.result.NoneResult

/**
 * One instance can be passed wherever any of the three interfaces is expected, and caseIndex alone
 * decides which branch each method takes.
 */
class ActionDispatcher(
    val delegate: Function<*>,
    val caseIndex: Int,
) :
    ug.l_2<Any, Any>, ug.m_2<Any>, ug.b_2<Any, Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(item: Any): Any = when (caseIndex) {
        0 -> (delegate as StateMapper)(item) as List<*>
        1 -> (delegate as StateMapper)(item) as Long
        2 -> (delegate as EntityMapper)(item) as pg.i<*>
        3 -> (delegate as StateMapper)(item) as List<*>
        4 -> (delegate as LambdaDispatcher)(item) as pg.i<*>
        5 -> (delegate as StateMapper)(item) as List<*>
        6 -> (delegate as LambdaDispatcher)(item) as pg.i<*>
        7 -> (delegate as StateMapper)(item) as List<*>
        8 -> (delegate as ActionMapper)(item) as RateAppTrigger
        9 -> (delegate as StateMapper)(item) as DbRateAppPromptSettings
        10 -> (delegate as LambdaDispatcher)(item) as pg.s_2<*>
        // The delegate runs only for its side effect. Its result is dropped and ActionWrapper is
        // returned, much as cases 16 and 21 to 23 return NoneResult or a fixed Boolean.
        11 -> { (delegate as StateMapper)(item); ActionWrapper }
        12 -> (delegate as StateMapper)(item) as DbRateAppPromptSettings
        14 -> (delegate as StateMapper)(item) as RateAppTrigger
        16 -> { (delegate as ActionMapper)(item); NoneResult }
        18 -> (delegate as ActionMapper)(item) as RateAppTrigger
        19 -> (delegate as ActionMapper)(item) as DbRateAppPromptSettings
        21 -> { (delegate as ActionMapper)(item); false }
        22 -> { (delegate as ActionMapper)(item); true }
        23 -> { (delegate as ActionMapper)(item); false }
        24 -> (delegate as ActionMapper)(item) as RateClassParams
        26 -> (delegate as EffectDispatcher)(item) as pg.s_2<*>
        27 -> (delegate as ActionMapper)(item) as Long
        else -> (delegate as EffectDispatcher)(item) as pg.s_2<*>
    }

    @Suppress("UNCHECKED_CAST")
    override fun test(item: Any): Boolean = when (caseIndex) {
        13 -> (delegate as StateMapper)(item) as Boolean
        15 -> (delegate as StateMapper)(item) as Boolean
        17 -> (delegate as StateMapper)(item) as Boolean
        else -> (delegate as ActionMapper)(item) as Boolean
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(
        first: Any,
        second: Any
    ): Any = when (caseIndex) {
        // The two-argument form is split only on 25; any other index uses MultiArgFunctions, and
        // both must yield a Pair.
        25 -> (delegate as IndexedCombiner)(first, second) as Pair<*, *>
        else -> (delegate as MultiArgFunctions)(first, second) as Pair<*, *>
    }
}
