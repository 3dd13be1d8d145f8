package app.contracts

import android.content.ContextWrapper
import app.navigation.CurrentActivityHolder
import app.result.ErrorResult
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R

/** With no account, the contract payment's one-second timer ends in the not-logged error. */
class ContractDelayLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        AppProviders.ensureInitialized()
        // Prefer the current activity, fall back to the application context
        val context: ContextWrapper = CurrentActivityHolder.currentActivity
            ?: AppProviders.provideApplication.application
        return ErrorResult(context.getString(R.string.android_error_not_logged))
    }
}
