/*
 * Adapts one stored Kotlin function to three ug interfaces: one-argument apply, test and
 * two-argument apply. Only the one-argument apply reads $caseId. Most of its cases return the
 * function's own result, while a few call the function for its effect and then return a fixed
 * value. test and the two-argument apply cast $value to the matching function shape, so a function
 * of the wrong shape fails with ClassCastException only when it is called.
 */
package app.output

// One function object shared by several call sites; $caseId selects what the call does.
class DispatchFunction(
    @JvmField val `$value`: Function<*>,
    @JvmField val `$caseId`: Int
) : ug.l_2<Any, Any?>, ug.m_2<Any>, ug.b_2<Any, Any, Any?> {
    override fun apply(value: Any): Any? {
        return when (this.`$caseId`) {
            0 -> (`$value` as (Any) -> Any?).invoke(value)
            1 -> (`$value` as (Any) -> Any?).invoke(value)
            2 -> (`$value` as (Any) -> Any?).invoke(value)
            // The function's result is discarded and an empty set is returned, so this caller
            // always gets an empty collection.
            4 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                emptySet<Any?>()
            }
            5 -> (`$value` as (Any) -> Any?).invoke(value)
            6 -> (`$value` as (Any) -> Any?).invoke(value)
            8 -> (`$value` as (Any) -> Any?).invoke(value)
            9 -> (`$value` as (Any) -> Any?).invoke(value)
            10 -> (`$value` as (Any) -> Any?).invoke(value)
            11 -> (`$value` as (Any) -> Any?).invoke(value)
            12 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                Unit
            }
            13 -> (`$value` as (Any) -> Any?).invoke(value)
            14 -> (`$value` as (Any) -> Any?).invoke(value)
            15 -> (`$value` as (Any) -> Any?).invoke(value)
            16 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                Unit
            }
            17 -> (`$value` as (Any) -> Any?).invoke(value)
            18 -> (`$value` as (Any) -> Any?).invoke(value)
            19 -> (`$value` as (Any) -> Any?).invoke(value)
            20 -> (`$value` as (Any) -> Any?).invoke(value)
            // Cases 21 and 22 answer true and case 23 answers false after the call, ignoring
            // whatever the function returned.
            21 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                true
            }
            22 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                true
            }
            23 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                false
            }
            24 -> (`$value` as (Any) -> Any?).invoke(value)
            25 -> (`$value` as (Any) -> Any?).invoke(value)
            26 -> (`$value` as (Any) -> Any?).invoke(value)
            27 -> (`$value` as (Any) -> Any?).invoke(value)
            28 -> (`$value` as (Any) -> Any?).invoke(value)
            else -> {
                (`$value` as (Any) -> Any?).invoke(value)
                // Ids missing from the list above, such as 3 or 7, also return Unit here after the
                // call.
                Unit
            }
        }
    }

    override fun test(value: Any): Boolean {
        // The cast throws if the function returns a non-Boolean or null, so the wrapped function
        // must yield a Boolean.
        return (`$value` as (Any) -> Any?).invoke(value) as Boolean
    }

    override fun apply(t: Any, u: Any): Any {
        return (`$value` as (Any, Any) -> Any).invoke(t, u)
    }
}
