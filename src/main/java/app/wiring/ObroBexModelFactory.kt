package app.wiring

import app.obrobex.BackClicked
import app.obrobex.EmailClicked
import app.obrobex.MapClicked
import app.obrobex.PhoneClicked
import app.navigation.shareEvents
import app.navigation.shareLatest
import app.output.AppModelOutput
import app.torrerex.FunctionAdapter
import app.profile.edit.EventMapper
import dh.f0_2
import io.reactivex.Observable

typealias ObroBexModel = (AppModelOutput, Observable<Any>) -> Pair<Observable<*>, Observable<*>>

// Builds the company unavailable screen state and the events it emits from the screen's events
object ObroBexModelFactory : ObroBexModel {
    // The state never changes, because a single Unit is its only value. Every click type has its
    // own EventMapper, and BackClicked is the only one not passed through shareEvents.
    override fun invoke(appModel: AppModelOutput, navEvents: Observable<Any>): Pair<Observable<*>, Observable<*>> =
        Pair(
            Observable.just(Unit).shareLatest(),
            Observable.A(
                f0_2(navEvents.F(EmailClicked::class.java), FunctionAdapter(27, EventMapper(10)), 3).shareEvents(),
                f0_2(navEvents.F(MapClicked::class.java), FunctionAdapter(26, EventMapper(9)), 3).shareEvents(),
                f0_2(navEvents.F(BackClicked::class.java), FunctionAdapter(29, EventMapper(12)), 3),
                f0_2(navEvents.F(PhoneClicked::class.java), FunctionAdapter(28, EventMapper(11)), 3).shareEvents()
            )
        )
}
