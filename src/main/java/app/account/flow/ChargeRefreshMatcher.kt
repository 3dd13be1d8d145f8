/*
 * Accepts a Refresh event only when its payload is a ContractDetailsRefresh; any input that is not
 * a Refresh fails the cast.
 */
package app.account.flow

import com.talsatro.nortevan.appmodel.AppEvent
import app.navigation.ContractDetailsRefresh as ChargeRefresh

object ChargeRefreshMatcher : (Any) -> Boolean {

    override fun invoke(p1: Any): Boolean {
        val refresh = p1 as AppEvent.User.Refresh
        return refresh.payload is ChargeRefresh
    }
}
