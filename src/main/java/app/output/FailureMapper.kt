/*
 * Turns a fetch failure into an optional user notification. The message comes from a localized API
 * error string, else the failure's own message, else its throwable's class name, else a fixed
 * fallback. Only failures flagged for the user yield a Notify; the rest give an empty
 * OptionalValue.
 */
package app.output

import android.content.ContextWrapper
import app.output.AnyFetchFailure as Failure
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.wiring.AppProviders
import com.talsatro.nortevan.entitiesendpoint.utils.API_ERRORS

class FailureMapper(val caseId: Int) : (Failure) -> OptionalValue<Notify?> {

    override fun invoke(failure: Failure): OptionalValue<Notify?> {
        // Known API error codes resolve to a localized string from the current activity or the application.
        val resolved = API_ERRORS[failure.code]?.let { resId ->
            AppProviders.ensureInitialized()
            val context: ContextWrapper = CurrentActivityHolder.current
                ?: AppProviders.provideApplication.application
            context.getString(resId, *emptyArray<Any>())
        }
        val message = resolved
            ?: failure.message
            ?: failure.throwable?.javaClass?.simpleName
            ?: "Unknown failure"
        return if (failure.shouldBeReportedToUser) {
            OptionalValue(Notify(message, failure.throwable))
        } else {
            OptionalValue(null)
        }
    }

    /**
     * Four shared instances that differ only in caseId.
     */
    companion object {
        @JvmField
        val first = FailureMapper(0)

        @JvmField
        val second = FailureMapper(1)

        @JvmField
        val third = FailureMapper(2)

        @JvmField
        val fourth = FailureMapper(3)
    }
}
