/*
 * Wraps the classesId of a WithClassesId input in a ChooseClassesForSignup event; any other input
 * fails the cast.
 */
package app.booking2

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.data.WithClassesId

object ChooseClassesForSignupMapper : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return AppEvent.User.Classes.ChooseClassesForSignup((p1 as WithClassesId).classesId)
    }

}
