package app.wiring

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
import dh.a0_2
import dh.f0_2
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
            Observable.l(appModelOutput.appConfig.config, appModelOutput.device.info, BiFunctions(20))
        // settingsFlags derive from config and device info together, so a change in either can
        // alter them.
        val settingsFlags = f0_2(configWithDevice, SettingsAdapter(SettingsLambdas(27), 11), 3)
            .I(SettingsFlag(true))
        // Unlike the action chains, state passes the SettingsLoader object to events.I instead of
        // narrowing events by a class.
        val state = Observable.k(events.I(SettingsLoader), settingsFlags, isConnected, TripleCombiners(20))
        val chooseActions =
            f0_2(events.F(ChooseSettings::class.java), SettingsAdapter(SettingsLambdas(28), 12), 3)
        // unitChanges feeds four separate chains below. Each chain has its own a0_2 step and its
        // own mapping step.
        val unitChanges = events.F(ChangeUnits::class.java)
        val firstUnitChange = f0_2(
            a0_2(unitChanges, SettingsAdapter(SettingsLambdas(29), 13), 0),
            SettingsAdapter(SettingsMappers(0), 14),
            3
        )
        val secondUnitChange = f0_2(
            a0_2(unitChanges, SettingsAdapter(SettingsMappers(1), 15), 0),
            SettingsAdapter(SettingsMappers(2), 16),
            3
        )
        val thirdUnitChange = f0_2(
            a0_2(unitChanges, SettingsAdapter(SettingsMappers(3), 17), 0),
            SettingsAdapter(SettingsMappers(4), 18),
            3
        )
        val fourthUnitChanges = a0_2(unitChanges, SettingsAdapter(SettingsMappers(5), 19), 0)
        // These five sources are the whole action stream: the four unit-change chains plus
        // chooseActions. A chain left out here never emits.
        val actions = Observable.D(
            f0_2(fourthUnitChanges, SettingsAdapter(SettingsMappers(6), 10), 3),
            chooseActions,
            thirdUnitChange,
            firstUnitChange,
            secondUnitChange
        )
        return Pair(state, actions)
    }
}
