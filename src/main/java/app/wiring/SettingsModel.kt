/*
 * Builds the settings screen. The state combines the screen's own events, a settings flag derived
 * from the app config and device info, and connectivity. The actions come from ChangeUnits and
 * ChooseSettings events. ChooseSettings events go through four independent filter-and-map
 * branches, each turning matching events into its own action, and these merge with the ChangeUnits
 * actions.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.wiring.readers.g2.appConfig
import app.wiring.readers.g2.device
import app.adapters.SettingsAdapter
import app.functions.BiFunctions
import app.output.AppModelOutput
import settings.ChangeUnits
import settings.ChooseSettings
import settings.SettingsFlag
import settings.SettingsLoader
import app.settings.SettingsMappers
import settings.SettingsModelImpl
import app.settingsactions.SettingsLambdas
import app.tuples.TripleCombiners
import io.reactivex.Observable
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Reference to `settingsModelImpl`: wires the app output and the screen's events
 * into a pair of (state stream, action stream).
 */
class SettingsModel(
    arity: Int,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<AppModelOutput, Observable<Any>, Any?> {

    /**
     * Shared instance with arity 2, pointing at settingsModelImpl on SettingsModelImpl.
     */
    companion object {
        @JvmField
        val X = SettingsModel(
            2,
            SettingsModelImpl::class.java,
            "settingsModelImpl",
            "settingsModelImpl(Lcom/talsatro/nortevan/appmodel/AppModelOutput;Lio/reactivex/Observable;)Lkotlin/Pair;",
            1
        )
    }

    override fun invoke(appModelOutput: AppModelOutput, events: Observable<Any>): Any? {
        val isConnected = appModelOutput.isConnected
        val configWithDevice =
            Observable.combineLatest(appModelOutput.appConfig.config, appModelOutput.device.info, BiFunctions(20))
        // Seeding with SettingsFlag(true) lets the state emit before config and device info have
        // both arrived, since their combineLatest waits for both.
        val settingsFlags = configWithDevice.map(SettingsAdapter(SettingsLambdas(27), 11))
            .startWith(SettingsFlag(true))
        // The raw events are themselves a state source, seeded with SettingsLoader. Once
        // connectivity has emitted, every event of any type produces a new state with the latest
        // flag and connectivity.
        val state = Observable.combineLatest(events.startWith(SettingsLoader), settingsFlags, isConnected, TripleCombiners(20))
        val chooseActions =
            events.ofType(ChangeUnits::class.java).map(SettingsAdapter(SettingsLambdas(28), 12))
        // Each branch below filters on its own. A ChooseSettings event that passes several filters
        // yields several actions, and one that passes none yields no action.
        val unitChanges = events.ofType(ChooseSettings::class.java)
        val firstUnitChange = (
            unitChanges.filter(SettingsAdapter(SettingsLambdas(29), 13))).map(
            SettingsAdapter(SettingsMappers(0), 14),
        )
        val secondUnitChange = (
            unitChanges.filter(SettingsAdapter(SettingsMappers(1), 15))).map(
            SettingsAdapter(SettingsMappers(2), 16),
        )
        val thirdUnitChange = (
            unitChanges.filter(SettingsAdapter(SettingsMappers(3), 17))).map(
            SettingsAdapter(SettingsMappers(4), 18),
        )
        val fourthUnitChanges = unitChanges.filter(SettingsAdapter(SettingsMappers(5), 19))
        val actions = Observable.mergeArray(
            fourthUnitChanges.map(SettingsAdapter(SettingsMappers(6), 10)),
            chooseActions,
            thirdUnitChange,
            firstUnitChange,
            secondUnitChange
        )
        return Pair(state, actions)
    }
}
