package app.settings

import app.referral.ReferralFunctions
import io.reactivex.functions.Function4

/**
 * Builds a settings screen's state from four values, one case a call site ([kind]): 24 is the
 * privacy settings state (classes flag, perfect score flag, settings, busy), built by
 * [ReferralFunctions]'s four-value combine.
 */
class SettingsStateCombiner(val kind: Int) : Function4<Any, Any, Any, Any, Any> {

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any = ReferralFunctions(kind).combine(t1, t2, t3, t4)
}
