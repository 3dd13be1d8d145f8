/*
 * Turns a ChooseDetailsEvent into an event that opens details for its class id. The module picks
 * the event type: CLASSES gets ChooseClassesDetails, and every other module gets
 * ChooseClassesOfTypeDetails.
 */
package app.booking2

import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Module

object ChooseDetailsMapper : (ChooseDetailsEvent, Module) -> Any? {
    override fun invoke(p1: ChooseDetailsEvent, p2: Module): Any? {
        return when(p2){
            Module.CLASSES -> AppEvent.User.Classes.ChooseClassesDetails(p1.details.id)
            else -> AppEvent.User.Classes.ChooseClassesOfTypeDetails(p1.details.id)
        }
    }

}
