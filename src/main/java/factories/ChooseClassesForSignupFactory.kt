package factories

import com.talsatro.nortevan.appmodel.AppEvent

/** The member chose the classes (by id) to sign up for. */
object ChooseClassesForSignupFactory {
    fun invoke(classesId: Any): Any = AppEvent.User.Classes.ChooseClassesForSignup(classesId as Long)
}
