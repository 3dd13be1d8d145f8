/*
 * Wraps one function and exposes it through a one-argument apply, a test and a two-argument apply.
 * Only the one-argument apply depends on kind, which decides both the delegate type to cast to and
 * whether the delegate's result or a fixed value is returned. A delegate of the wrong type for its
 * kind throws ClassCastException.
 */
package app.output

// Adapts a wrapped function to the stream operator interfaces; kind selects which function is called and what is returned.
class MappingAdapter3(val delegate: Function<*>, val kind: Int) : ug.l_2<Any, Any>, ug.b_2<Any, Any, Any>, ug.m_2<Any> {
    /**
     * Kinds not listed here (6, 9, 12, 22, 25 and any above 28) fall through to the
     * SystemEventMapper branch.
     */
    override fun apply(p0: Any): Any? = when (kind.toInt()) {
        0 -> (delegate as AppEventMapper2).invoke(p0)
        1 -> (delegate as AppEventMapper2).invoke(p0)
        // The delegate runs only for its effect, its result is dropped, and the branch returns 1;
        // kind 3 returns -1 the same way.
        2 -> {
            (delegate as AppEventMapper2).invoke(p0)
            1
        }
        3 -> {
            (delegate as AppEventMapper2).invoke(p0)
            -1
        }
        4 -> (delegate as SystemEventMapper).invoke(p0)
        5 -> {
            (delegate as SystemEventMapper).invoke(p0)
            1
        }
        7 -> (delegate as SystemEventMapper).invoke(p0)
        8 -> {
            (delegate as SystemEventMapper).invoke(p0)
            1
        }
        10 -> (delegate as SystemEventMapper).invoke(p0)
        11 -> (delegate as SystemEventMapper).invoke(p0)
        // The SystemEventMapper result is dropped and ActionDone is returned.
        13 -> {
            (delegate as SystemEventMapper).invoke(p0)
            ActionDone
        }
        14 -> (delegate as SystemEventMapper).invoke(p0)
        15 -> (delegate as SystemEventMapper).invoke(p0)
        16 -> {
            (delegate as SystemEventMapper).invoke(p0)
            Unit
        }
        17 -> {
            (delegate as SystemEventMapper).invoke(p0)
            true
        }
        18 -> {
            (delegate as SystemEventMapper).invoke(p0)
            false
        }
        19 -> (delegate as EffectDispatcher).invoke(p0)
        20 -> (delegate as SystemEventMapper).invoke(p0)
        21 -> (delegate as SystemEventMapper).invoke(p0)
        23 -> {
            (delegate as SystemEventMapper).invoke(p0)
            emptyList<Any?>()
        }
        24 -> {
            (delegate as SystemEventMapper).invoke(p0)
            emptyList<Any?>()
        }
        26 -> (delegate as SwitchFunction).invoke(p0)
        27 -> (delegate as SystemEventMapper).invoke(p0)
        28 -> (delegate as EventResultMapper).invoke(p0)
        else -> (delegate as SystemEventMapper).invoke(p0)
    }

    /**
     * This ignores kind and always uses SystemEventMapper, whose result must be a Boolean or the
     * cast throws.
     */
    override fun test(p0: Any): Boolean = ((delegate as SystemEventMapper).invoke(p0)) as Boolean

    /**
     * Every kind calls Compare the same way, and p0 must be an Int.
     */
    override fun apply(p0: Any, p1: Any): Any = when (kind.toInt()) {
    6 -> (delegate as Compare).invoke(p0 as Int, p1)
    else -> (delegate as Compare).invoke(p0 as Int, p1)
}
}
