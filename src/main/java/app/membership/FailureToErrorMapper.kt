/*
 * Turns a fetch failure into an optional user notification. The text comes from the string
 * resource mapped to the failure code, else from the failure's message, then its throwable's class
 * name, then a fixed text. Only failures reporting isError() yield a notification; all others give
 * an empty OptionalValue.
 */
package app.membership

import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.output.Notification
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import app.wiring.AppProviders
import com.talsatro.nortevan.entitiesendpoint.utils.API_ERRORS

object FailureToErrorMapper : Function1<Failure<*>, OptionalValue<Notification>> {
    override fun invoke(failure: Failure<*>): OptionalValue<Notification> {
        // A code with no entry gives null here, which falls through to the fallbacks below.
        val errorResString = API_ERRORS[failure.code]
        val message = errorResString?.let {
            AppProviders.ensureInitialized()
            val args = arrayOf<Any>()
            // Uses the current activity when one is held, otherwise the application context.
            val context = CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
            context.getString(it, *args)
        }
            ?: failure.message()
            ?: failure.throwable()?.javaClass?.simpleName
            ?: "Unknown failure"

        return if (failure.isError()) OptionalValue(Notification(message, failure.throwable()))
        else OptionalValue(null)
    }
}
