package appmodels

import app.output.Notify
import states.Failure
import states.FailureWithData

/** What the settings models show for their failures. */
object SettingsErrorMappers {

    /**
     * A failure of the account settings (a load or a save) as a notice with its error's message;
     * anything that is not a failure gives nothing.
     */
    @JvmField
    val accountSettings: (Any) -> Any? = { failure ->
        val error = when (failure) {
            is Failure -> failure.error
            is FailureWithData<*> -> failure.error
            else -> null
        }
        error?.let { Notify(it.message ?: it.javaClass.simpleName, it) }
    }
}
