/*
 * Wraps one stored lambda so it can be passed wherever the implemented one-, two- or
 * three-argument or predicate interfaces are expected. The one-argument apply uses switchKind to
 * pick the type the lambda is cast to, then forwards the argument. A few kinds drop the lambda's
 * return value and hand back a fixed value instead. test and the three-argument apply do not read
 * switchKind, and in the two-argument apply every kind reaches the same call. If switchKind names
 * a type the lambda does not have, the cast throws ClassCastException before anything runs.
 */
package app.output

import app.result.NoneResult

// Adapts the wrapped lambda to the one-, two- and three-argument function interfaces and the predicate interface.
class FunctionAdapter3(val function: qh.a_2<*>, val switchKind: Int) : ug.l_2<Any, Any?>, ug.m_2<Any>,
    ug.b_2<Any, Any, Any?>, ug.f_2<Any, Any, Any, Any?> {

    override fun apply(o: Any): Any? {
        return when (switchKind) {
            1 -> (function as IntegrationsFunction).invoke(o)

            2 -> (function as IntegrationsFunction).invoke(o)

            3 -> (function as IntegrationsFunction).invoke(o)

            5 -> (function as EffectDispatcher).invoke(o)

            7 -> (function as EffectDispatcher).invoke(o)

            9 -> (function as IntegrationAction).invoke(o)

            10 -> (function as EffectDispatcher).invoke(o)

            11 -> (function as IntegrationsFunction).invoke(o)

            // Kind 12 runs the lambda only for its side effects and always returns true, whatever
            // the lambda produced.
            12 -> {
                (function as IntegrationsFunction).invoke(o)
                true
            }

            13 -> (function as IntegrationsFunction).invoke(o)

            14 -> (function as IntegrationsFunction).invoke(o)

            15 -> (function as IntegrationsFunction).invoke(o)

            // Kind 16 also drops the lambda's result, but always returns false.
            16 -> {
                (function as IntegrationsFunction).invoke(o)
                false
            }

            17 -> (function as IntegrationsFunction).invoke(o)

            18 -> (function as IntegrationsFunction).invoke(o)

            19 -> (function as IntegrationsFunction).invoke(o)

            20 -> (function as IntegrationsFunction).invoke(o)

            // Kind 21 discards the result and returns Unit.
            21 -> {
                (function as IntegrationsFunction).invoke(o)
                Unit
            }

            22 -> (function as SwitchFunction).invoke(o)

            23 -> (function as SwitchFunction).invoke(o)

            // Kinds 24 and 27 run the mapper and discard its output, returning NoneResult.
            24 -> {
                (function as AppEventMapper).invoke(o)
                NoneResult
            }

            25 -> (function as AppEventMapper).invoke(o)

            26 -> (function as SwitchFunction).invoke(o)

            27 -> {
                (function as AppEventMapper).invoke(o)
                NoneResult
            }

            28 -> (function as AppEventMapper).invoke(o)

            else -> (function as AppEventMapper).invoke(o)
        }
    }

    /**
     * The lambda must return a Boolean, or the cast throws.
     */
    override fun test(o: Any): Boolean {
        return (function as IntegrationsFunction).invoke(o) as Boolean
    }

    override fun apply(o: Any, o1: Any): Any {
        // The cast runs before switchKind is checked, so a lambda that is not an IndexedCombiner
        // fails for every kind.
        val combiner = function as IndexedCombiner
        return when (switchKind) {
            4 -> combiner.invoke(o, o1)

            else -> combiner.invoke(o, o1)
        }
    }

    /**
     * Always casts to Combiner3, whatever switchKind is.
     */
    override fun apply(o: Any, o1: Any, o2: Any): Any {
        return (function as Combiner3).invoke(o, o1, o2)
    }
}
