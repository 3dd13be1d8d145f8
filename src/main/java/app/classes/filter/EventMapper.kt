/*
 * Maps one input value to an event, an action or a derived value, with id choosing among branches
 * 0 to 28 plus a final fallback. The outputs cover filter, reset password, products, classes list
 * and auth types. Inputs are cast without checks, so each id must receive the type its branch
 * expects. Several ids share the same result, for example 4, 5 and 8 all negate a Boolean.
 */
package app.classes.filter

import app.classes.list.ClassesListDate
import app.classes.list.ClassesListDateAlt
import app.classes.list.EmptyState
import app.navigation.OptionalValue
import app.profile.products.bought.DismissPaymentClicked
import app.profile.products.bought.RetryPaymentClicked
import app.products.state.DismissPayment
import app.products.state.OnLoad
import app.products.state.RetryPayment
import app.resetpassword2.ResetPasswordSuccessAction
import app.resetpassword2.ResetPasswordSuccessNavAction
import app.resetpassword2.ResetPasswordSuccessStepAction
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.data.Company
import com.talsatro.nortevan.data.DbCompany
import com.talsatro.nortevan.data.RemoteAccountDetails
import java.time.LocalDate

/**
 * Event mapping functions shared by several screens; [id] selects the mapping.
 */
class EventMapper(val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Any id outside 0 to 28 reaches the last branch, which wraps the first company's id in
        // OptionalValue, or null for an empty list.
        return when (id) {
            // Example: FavouriteClassesSelected(true) becomes FavouriteClassesFilterChanged(true).
            0 -> FavouriteClassesFilterChanged((value as FavouriteClassesSelected).isChecked)
            1 -> FavouriteInstructorsFilterChanged((value as FavouriteInstructorsSelected).isChecked)
            2 -> SelectAllClubs
            3 -> FavouriteSelected(value as Boolean)
            4 -> !(value as Boolean)
            5 -> !(value as Boolean)
            6 -> FavouriteClassesSelected(value as Boolean)
            7 -> FavouriteInstructorsSelected(value as Boolean)
            8 -> !(value as Boolean)
            9 -> AppEvent.System.OpenEmailClient
            10 -> AppEvent.User.ChooseScreen(Screen.LOGIN, true, true)
            11 -> ResetPasswordSuccessStepAction(value as Boolean)
            12 -> ResetPasswordSuccessNavAction
            13 -> ResetPasswordSuccessAction
            14 -> OnLoad
            15 -> {
                val clicked = value as RetryPaymentClicked
                RetryPayment(clicked.productId, clicked.paymentId)
            }
            16 -> DismissPayment((value as DismissPaymentClicked).productId)
            17 -> EmptyState
            // True for every value except -1, so 0 gives true and -1 gives false.
            18 -> (value as Int) != -1
            19 -> ClassesListDate(value as LocalDate)
            20 -> (value as Int) != -1
            21 -> ClassesListDateAlt(value as LocalDate)
            // Collapses the companies to their ids as a set, so a duplicate id appears only once.
            22 -> (value as List<DbCompany>).map { company -> company.id }.toSet()
            23 -> {
                val pair = value as Pair<*, *>
                // An empty OptionalValue becomes an empty string for the second argument rather
                // than null.
                AppEvent.User.Auth.Login(pair.first as String, (pair.second as OptionalValue<*>).value as String? ?: "")
            }
            24 -> {
                val pair = value as Pair<*, *>
                // The first two Register arguments are always empty strings, and the pair supplies
                // the other two.
                AppEvent.User.Auth.Register("", "", pair.first as String,
                        (pair.second as OptionalValue<*>).value as String? ?: "")
            }
            25 -> AppEvent.System.OpenEmailClient
            26 -> AppEvent.User.Auth.ResendConfirmationLink
            27 -> AppEvent.User.ChooseScreen(Screen.MAP, false, true)
            28 -> (value as List<RemoteAccountDetails>).map { details ->
                Company(details.id, details.companyName, details.companyPhotoUrl)
            }
            else -> OptionalValue((value as List<Company>).firstOrNull()?.id)
        }
    }
}
