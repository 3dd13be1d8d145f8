package output

import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Observable

/**
 * Steps of the accounts flow (AccountsFlow), one case a call site ([kind]): 28 reads the club id a
 * trainers ChooseClub event chose; 29 turns a logout into the navigation it asks for.
 */
class AppModelMappers(val kind: Int) : (Any?) -> Any?, io.reactivex.functions.BiFunction<Any, Any, Any> {

    /** 15: a family member's check-in event with the installation id (or the missing one). */
    override fun apply(t1: Any, t2: Any): Any = when (kind) {
        15 -> Pair(t1, t2)
        else -> throw IllegalArgumentException("AppModelMappers: no two-argument case $kind")
    }

    override fun invoke(value: Any?): Any? = when (kind) {
        28 -> (value as AppEvent.User.Trainers.ChooseClub).clubId
        // 29: what a logout navigates to cannot be read at the call site; the logout goes on as itself.
        29 -> Observable.just(value!!)
        else -> value
    }
}
