package output

import app.navigation.OptionalValue
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appresult.FetchDataResult
import com.talsatro.nortevan.data.DbAppInstallationIdentifier
import io.reactivex.Observable

/**
 * Steps of the accounts flow (AccountsFlow) and the check-in flow (CheckInFlow), one case a call
 * site ([kind]): 28 reads the club id a trainers ChooseClub event chose; 29 turns a logout into the
 * navigation it asks for; 10 to 14, 26 and 27 read the installation id and count the check-ins
 * that run. The check-ins and their results go on as they are.
 */
class AppModelMappers(val kind: Int) : (Any?) -> Any?, io.reactivex.functions.BiFunction<Any, Any, Any> {

    /** 15: a family member's check-in event with the installation id (or the missing one). */
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        15 -> Pair(t1, t2)
        else -> throw IllegalArgumentException("AppModelMappers: no two-argument case $kind")
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        // 10: the stored installation rows (a Success): this installation's id, absent without a row.
        10 -> OptionalValue(((value as FetchDataResult.Success<*>).value as List<*>).filterIsInstance<DbAppInstallationIdentifier>().firstOrNull()?.installationId)
        // 14: a failed read of the installation id: no id.
        14 -> OptionalValue<String>(null)
        // 26, 11: a check-in of the member or of a family member starts: one more runs.
        26, 11 -> 1
        // 27, 12: its answer came: one fewer runs.
        27, 12 -> -1
        // 13: busy while any check-in runs.
        13 -> (value as Int) > 0
        28 -> (value as AppEvent.User.Trainers.ChooseClub).clubId
        // 29: what a logout navigates to cannot be read at the call site; the logout goes on as itself.
        29 -> Observable.just(value!!)
        else -> value
    }
}
