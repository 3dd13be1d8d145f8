/*
 * Wraps one stored Kotlin function behind three ug interfaces, in the same shape as
 * DispatchFunction. The one-argument apply branches on $caseId: several cases call the function
 * and then return a fixed true, false or Unit, and the rest return the function's own result. test
 * also branches on $caseId, but every branch, else included, performs the same Boolean cast. The
 * two-argument apply ignores $caseId.
 */
package app.output

// One function object shared by several call sites; $caseId selects what the call does.
class TrackingFunction(
    @JvmField val `$value`: Function<*>,
    @JvmField val `$caseId`: Int
) : ug.l_2<Any, Any?>, ug.b_2<Any, Any, Any?>, ug.m_2<Any> {
    override fun apply(value: Any): Any? {
        return when (this.`$caseId`) {
            0 -> (`$value` as (Any) -> Any?).invoke(value)
            1 -> (`$value` as (Any) -> Any?).invoke(value)
            2 -> (`$value` as (Any) -> Any?).invoke(value)
            3 -> (`$value` as (Any) -> Any?).invoke(value)
            // Cases 4, 12, 15 and 17 answer true and cases 5, 14, 16 and 18 answer false,
            // regardless of what the function returns.
            4 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                true
            }
            5 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                false
            }
            6 -> (`$value` as (Any) -> Any?).invoke(value)
            7 -> (`$value` as (Any) -> Any?).invoke(value)
            8 -> (`$value` as (Any) -> Any?).invoke(value)
            11 -> (`$value` as (Any) -> Any?).invoke(value)
            12 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                true
            }
            13 -> (`$value` as (Any) -> Any?).invoke(value)
            14 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                false
            }
            15 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                true
            }
            16 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                false
            }
            17 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                true
            }
            18 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                false
            }
            19 -> (`$value` as (Any) -> Any?).invoke(value)
            20 -> (`$value` as (Any) -> Any?).invoke(value)
            22 -> {
                (`$value` as (Any) -> Any?).invoke(value)
                // Case 22 returns Unit after the call, so its caller receives nothing from the
                // function.
                Unit
            }
            25 -> (`$value` as (Any) -> Any?).invoke(value)
            // Unlisted ids, such as 9, 10 or 27, take the else branch below, which passes the
            // function's result through like the listed cases.
            28 -> (`$value` as (Any) -> Any?).invoke(value)
            else -> (`$value` as (Any) -> Any?).invoke(value)
        }
    }

    override fun test(value: Any): Boolean {
        return when (this.`$caseId`) {
            // A non-Boolean or null result throws on this cast, so for every id the function must
            // return a Boolean.
            10 -> (`$value` as (Any) -> Any?).invoke(value) as Boolean
            21 -> (`$value` as (Any) -> Any?).invoke(value) as Boolean
            23 -> (`$value` as (Any) -> Any?).invoke(value) as Boolean
            24 -> (`$value` as (Any) -> Any?).invoke(value) as Boolean
            26 -> (`$value` as (Any) -> Any?).invoke(value) as Boolean
            else -> (`$value` as (Any) -> Any?).invoke(value) as Boolean
        }
    }

    override fun apply(t: Any, u: Any): Any {
        return (`$value` as (Any, Any) -> Any).invoke(t, u)
    }
}
