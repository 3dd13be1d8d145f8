package app.tuples

import com.talsatro.nortevan.data.Units
import com.talsatro.nortevan.profile.settings.AppSettings
import io.reactivex.functions.Function3
import settings.ChangingUnitsScreenState
import settings.ChooseSettings
import settings.ContractsRouteState
import settings.SettingsFlag

/**
 * The screen models' three-source combiners, one case a call site: 20 (settings) gives what the
 * settings screen shows from its latest event, the privacy flag and the member's units: the units
 * picker (with the current units) right after "change units" was chosen, else the list.
 */
class TripleCombiners(val kind: Int) : Function3<Any, Any, Any, Any> {

    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        20 -> if (first is ChooseSettings && first.settings == AppSettings.Settings.CHANGE_UNITS) {
            ChangingUnitsScreenState(third as Units)
        } else {
            ContractsRouteState((second as SettingsFlag).isOn)
        }
        else -> throw IllegalArgumentException("Unknown combiner $kind")
    }
}
