/*
 * Adapts one stored target to several single-method interfaces, and the method the caller invokes
 * decides how the target is used. then ignores its argument and returns a completed Tasks result
 * holding the target. The two apply methods and test cast the target to a one- or two-argument
 * Kotlin function, call it, and cast its result. The caseIndex and the target must suit the
 * interface being called, because a wrong pairing only fails at runtime with a ClassCastException.
 */
package app.companies

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.ReferralsDetails
import ug.b_2
import ug.l_2
import ug.m_2
import ya.p_2

@Suppress("UNCHECKED_CAST")
class FunctionAdapter(val caseIndex: Int, val target: Any?) : l_2<Any, Any>, m_2<Any>, ya.g_2<Any, Any>, b_2<Any, Any, Any> {

    override fun then(value: Any): p_2<Any> {
        return com.google.android.gms.tasks.Tasks.forResult<Any>(target)
    }

    /**
     * Each index names the type expected back. Indexes 6 to 11, 20 to 23 and 25 pass the result
     * through uncast, while 16, 24, 26, 27 and any other unlisted index fall to the else branch
     * and must return a Pair.
     */
    override fun apply(value: Any): Any {
        val function = target as (Any?) -> Any
        when (caseIndex) {
            0 -> return function(value) as ChangeQuery
            1 -> return function(value) as CompanyIdSource
            2 -> return function(value) as ReferralsDetails
            3 -> return function(value) as AppEvent.User.Refresh
            4 -> return function(value) as AppEvent.User.Referrals.Generate
            5 -> return function(value) as AppEvent.User.Referrals.ChooseReferralPrizeDetails
            6 -> return function(value)
            7 -> return function(value)
            8 -> return function(value)
            9 -> return function(value)
            10 -> return function(value)
            11 -> return function(value)
            12 -> return function(value) as AppEvent.User.ChooseScreen
            13 -> return function(value) as AppEvent.System.OpenEmailClient
            14 -> return function(value) as AppEvent.User.Refresh
            15 -> return function(value) as AppEvent.User.ChooseScreen
            17 -> return function(value) as AppEvent.User.Account.SelectRemoteAccount
            18 -> return function(value) as Long
            19 -> return function(value) as AppEvent.User.Account.DiscoverRemoteAccount
            20 -> return function(value)
            21 -> return function(value)
            22 -> return function(value)
            23 -> return function(value)
            25 -> return function(value)
            else -> return function(value) as Pair<*, *>
        }
    }

    /**
     * All branches cast the result to Boolean in the same way, so caseIndex has no effect here,
     * and a non-Boolean result throws.
     */
    override fun test(value: Any): Boolean {
        val function = target as (Any?) -> Any
        return when (caseIndex) {
            16 -> function(value) as Boolean
            27 -> function(value) as Boolean
            else -> function(value) as Boolean
        }
    }

    /**
     * Two-argument form: the target must accept two values, and its result is always cast to Pair,
     * whatever caseIndex holds.
     */
    override fun apply(first: Any, second: Any): Any {
        val function = target as (Any?, Any?) -> Any
        return function(first, second) as Pair<*, *>
    }
}
