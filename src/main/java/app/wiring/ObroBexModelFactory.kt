/*
 * Builds the screen's state with companyUnavailableState and takes nothing else from the app model
 * for it. Four click types are picked out of the shared event stream, each mapped through its own
 * adapter, and merged in arrival order. The back-click branch is the only one not passed through
 * shareEvents.
 */
package app.wiring

import app.obrobex.BackClicked
import app.obrobex.EmailClicked
import app.obrobex.MapClicked
import app.obrobex.PhoneClicked
import app.obrobex.companyUnavailableState
import app.navigation.shareEvents
import app.navigation.shareLatest
import app.output.AppModelOutput
import app.torrerex.FunctionAdapter
import app.profile.edit.EventMapper
import io.reactivex.Observable

typealias ObroBexModel = (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>

// Builds the company unavailable screen state and the events it emits from the screen's events
object ObroBexModelFactory : ObroBexModel {
    override fun invoke(appModel: AppModelOutput, navEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> =
        Pair(
            companyUnavailableState(appModel),
            Observable.merge(
                navEvents.ofType(EmailClicked::class.java).map(FunctionAdapter(27, EventMapper(10))).shareEvents(),
                navEvents.ofType(MapClicked::class.java).map(FunctionAdapter(29, EventMapper(12))).shareEvents(),
                navEvents.ofType(BackClicked::class.java).map(FunctionAdapter(26, EventMapper(9))),
                navEvents.ofType(PhoneClicked::class.java).map(FunctionAdapter(28, EventMapper(11))).shareEvents()
            )
        )
}
