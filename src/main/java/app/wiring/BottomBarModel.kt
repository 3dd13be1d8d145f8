/*
 * Builds the bottom bar's state from the module list, account permissions and two projections of
 * the app config. It also turns ChooseModuleEvent events into actions. The state is a nested
 * combineLatest with no startWith seeds, so it stays silent until modules, permissions and config
 * have each emitted once.
 */
package app.wiring

import app.actions.ActionAdapter
import app.actions.ActionLambdas
import app.bottombar.BottomBarCombiners
import app.merging.MergeCombiners
import app.modules.BottomBarModelImpl
import app.modules.ChooseModuleEvent
import app.output.AppModelOutput
import app.wiring.readers.g2.*
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to `bottomBarModelImpl`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class BottomBarModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    /**
     * Shared instance with arity 2, pointing at bottomBarModelImpl on BottomBarModelImpl.
     */
    companion object {
        @JvmField
        val X = BottomBarModel(
            2,
            BottomBarModelImpl::class.java,
            "bottomBarModelImpl",
            "bottomBarModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val bottomModules = appModelOutput.bottomModules
        val permissions = appModelOutput.account.permissions
        val config = appModelOutput.appConfig.config
        val mappedConfig = config.map(ActionAdapter(7, ActionLambdas(10)))
        // The inner combineLatest joins permissions with two separate maps of the same config
        // stream. A single config change therefore reaches it through both branches, one after the
        // other, so it can emit an in-between combination of new and old config.
        val state = Observable.combineLatest(
            bottomModules,
            Observable.combineLatest(
                permissions,
                mappedConfig,
                config.map(ActionAdapter(8, ActionLambdas(11))),
                BottomBarCombiners(15)
            ),
            MergeCombiners(15)
        )
        val actions = events.ofType(ChooseModuleEvent::class.java).map(ActionAdapter(9, ActionLambdas(12)))
        return Pair(state, actions)
    }
}
