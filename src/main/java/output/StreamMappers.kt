package output

import app.navigation.OptionalValue
import app.result.ErrorResult
import com.talsatro.nortevan.appresult.FetchDataResult

/** The mappers that the app model's flows share. */
object StreamMappers {
    /**
     * A failed integrations call or fetch as the error to show; a failure with no message and no
     * cause gives nothing.
     */
    @JvmField
    val integrationsErrorMapper: (Any) -> OptionalValue<ErrorResult> = { failure ->
        val f = failure as FetchDataResult.Failure<*>
        if (f.message == null && f.cause == null) OptionalValue(null)
        else OptionalValue(ErrorResult(f.message, f.cause, f.code))
    }

    /** A failed read of the installation id, as the check-in error to show. */
    @JvmField
    val checkInErrorMapper: (Any) -> OptionalValue<ErrorResult> = integrationsErrorMapper
}
