package app.data.functions

import android.content.ContextWrapper
import com.talsatro.nortevan.entitiesendpoint.utils.API_ERRORS
import app.navigation.CurrentActivityHolder
import app.navigation.OptionalValue
import app.output.Notify
import di.AppInjector
import app.data.functions.AnyFailure as Failure

/** Turns a failure into an optional notification; known API errors use their localized message. */
object FailureToResult : (Failure) -> OptionalValue<Notify> {
    /**
     * Only a failure whose code is in API_ERRORS gets a resource string; otherwise the failure
     * message is used, then the throwable's simple class name, then "Unknown failure".
     */
    override fun invoke(failure: Failure): OptionalValue<Notify> {
        val errorMsg = API_ERRORS[failure.code]?.let { resId ->
            AppInjector.ensureInitialized()
            val formatArgs = arrayOf<Any>()
            // The current activity's context is preferred, and the application context is used
            // when no activity is held.
            val context: ContextWrapper = CurrentActivityHolder.currentActivity
                ?: AppInjector.provideApplication.application
            context.getString(resId, *formatArgs)
        } ?: failure.message ?: (failure.throwable?.javaClass?.simpleName ?: "Unknown failure")
        // The message is always built, but it is returned only when shouldDisplay is set;
        // otherwise the result is an empty OptionalValue.
        return if (failure.shouldDisplay) OptionalValue(Notify(errorMsg, failure.throwable)) else OptionalValue<Notify>(null)
    }
}
