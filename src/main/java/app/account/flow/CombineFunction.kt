/*
 * Combines the latest values from two or three streams. Two inputs always go to
 * RemoteAccountSelectors.combine. Three inputs either filter remote account details against
 * companies (mode 0) or OR three flags (any other mode).
 */
package app.account.flow

import com.talsatro.nortevan.data.DbAccount
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.RemoteAccountDetails
import remoteaccount.RemoteAccountSelectors
import ug.b_2
import ug.f_2
import app.navigation.OptionalValue

class CombineFunction(val mode: Int) : b_2<Any, Any, Any>, f_2<Any, Any, Any, Any> {

    /**
     * Ignores mode; the first value must be an OptionalValue whose value is a DbAccount or null.
     */
    override fun apply(t1: Any, t2: Any): Any =
            RemoteAccountSelectors.combine((t1 as OptionalValue<*>).value as DbAccount?, t2 as List<*>)

    override fun apply(t1: Any, t2: Any, t3: Any): Any =
            when (mode) {
                0 -> {
                    val contracts = t3 as Boolean
                    val remoteAccountDetails = t2 as List<DbCompany>
                    // Keeps details whose company is active and, when requested, visible in universal
                    (t1 as List<RemoteAccountDetails>).filter { company ->
                        remoteAccountDetails.firstOrNull { it.id == company.companyId }?.run {
                            isActive && (!contracts || isVisibleInUniversal)
                        } ?: false
                    }
                }
                else -> {
                    // Any mode other than 0 lands here; for example, false, false, true gives
                    // true.
                    val fetchingProducts = t3 as Boolean
                    val discovering = t2 as Boolean
                    t1 as Boolean || discovering || fetchingProducts
                }
            }
}
