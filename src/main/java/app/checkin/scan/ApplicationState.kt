package app.checkin.scan

import com.talsatro.nortevan.NorteVanApplication

/**
 * The application's state value that the restored lambdas read after falling back to the
 * application context; the same value as [NorteVanApplication.zeroValue].
 */
val NorteVanApplication.Companion.stateFlag: Int
    get() = NorteVanApplication.zeroValue
