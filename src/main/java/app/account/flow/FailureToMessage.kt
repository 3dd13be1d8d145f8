package app.account.flow

import android.content.ContextWrapper
import com.talsatro.nortevan.entitiesendpoint.utils.API_ERRORS
import app.wiring.AppProviders
import app.output.Notify
import com.talsatro.nortevan.appresult.FetchDataResult.Failure
import strings.StringResources
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue

object FailureToMessage : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        val failure = p1 as Failure<*>
        // The server's error code picks the localized message (none without a code).
        val messageRes = API_ERRORS[failure.code]
        // Prefers the localized API error, then the failure's own message, then the exception type
        val message = messageRes?.let { resId ->
            AppProviders.ensureInitialized()
            // The string takes no format arguments.
            val args = arrayOf<Any>()
            val context: ContextWrapper = CurrentActivityHolder.activity
                    ?: AppProviders.provideApplication.application
            StringResources.format(args, args.size, context, resId)
        } ?: failure.message()
        ?: failure.throwable()?.javaClass?.simpleName
        ?: "Unknown failure"
        // The message is built even for failures that are not displayed.
        if (failure.shouldDisplay()) {
            return OptionalValue(Notify(message, failure.throwable()))
        }
        // The return type is non-null Any, so a hidden failure is an empty OptionalValue rather
        // than null.
        return OptionalValue(null)
    }
}
