package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appresult.FetchDataResult

/**
 * The failures of a feature's requests as the failure to show (an [OptionalValue], empty when
 * the failure is not to be shown).
 */
object FailureMappers {
    /** A failed activities fetch, details or delete call; shown when it is to be displayed. */
    val ACTIVITIES: (Any) -> Any = ::shownFailure

    /** A failed discounted prices call of the club; shown when it is to be displayed. */
    val CLUB: (Any) -> Any = ::shownFailure

    private fun shownFailure(failure: Any): Any =
        OptionalValue((failure as FetchDataResult.Failure<*>).takeIf { it.shouldDisplay() })
}
