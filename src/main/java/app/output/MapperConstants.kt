package app.output

import android.content.ContextWrapper
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.result.Failure2
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R

/** Mapper instances that the app models read by name. */
object MapperConstants {

    /** A failed request as the optional notification shown to the user. */
    @JvmField
    val ERROR_MAPPER = FailureMapper.first

    /**
     * A failed password reset request (Failure2, which keeps no error) as the notification of a
     * server error, in the language of the current activity or else the application.
     */
    @JvmField
    val DEFAULT: (Any?) -> Any? = { failure ->
        failure as Failure2
        AppProviders.ensureInitialized()
        val context: ContextWrapper = CurrentActivityHolder.current
            ?: AppProviders.provideApplication.application
        Notify(context.getString(R.string.android_error_server_error), null)
    }
}
