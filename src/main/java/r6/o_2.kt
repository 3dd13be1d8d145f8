package r6

import com.talsatro.nortevan.appmodel.AppEvent
import io.reactivex.Observable

/** The membership model's input steps, one per [kind] (0 to 5). */
class o_2(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // A reload needs no state: it always asks for the memberships.
        0 -> Unit
        // Loads and reloads become the app's memberships refresh.
        1 -> AppEvent.User.MembershipsRefresh.Request
        // The activation popup is shown once per event.
        2 -> Observable.just(value!!)
        // 3, 4, 5: choosing the membership to activate, dismissing a popup and the choice popup go
        // on as they are; the screen acts on the event itself.
        else -> value
    }
}
