package app.account.flow

import android.Manifest
import android.content.ContextWrapper
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.navigation.OptionalValue
import app.output.Navigate
import app.output.Notify
import app.output.RequestPermissions
import app.output.ShowAlert
import app.wiring.AppProviders
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.appmodel.AppEvent
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.appresult.FetchDataResult

/**
 * The one-value steps of the account streams, picked by [kind]: the effects the account screens
 * cause (2-6, 8-13), the picked photo (0, 1, 14), the loaded lists (7, 15) and the loading flags
 * (16, 17).
 */
class EventMapper(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? = when (kind) {
        // Keeps the picked photos that hold a file.
        0 -> (input as OptionalValue<*>).value != null
        // Closing the profile edit screen drops the picked photo.
        1 -> OptionalValue<Any>(null)
        // A photo that could not be read for lack of permission asks for it (10); other picking
        // errors are shown (11, 12).
        2 -> (input as AppEvent.System.PhotoPickingError).error is SecurityException
        10 -> RequestPermissions(listOf(Manifest.permission.READ_EXTERNAL_STORAGE))
        11 -> (input as AppEvent.System.PhotoPickingError).error !is SecurityException
        12 -> (input as AppEvent.System.PhotoPickingError).error.let { error ->
            Notify(error.message ?: error.javaClass.simpleName, error)
        }
        // The texts shown for the terms and for a membership that was not found.
        3 -> R.string.android_profile_terms_of_use_and_privacy_policy
        4 -> R.string.android_membership_not_found_title
        5 -> {
            AppProviders.ensureInitialized()
            val context: ContextWrapper = CurrentActivityHolder.activity ?: AppProviders.provideApplication.application
            ShowAlert(context.getString(input as Int))
        }
        // The member's e-mail app opens (after a reset or confirmation mail).
        6 -> app.navigation.SettingsIntentAction.OPEN_EMAIL_APP
        7 -> (input as FetchDataResult.Success<*>).value
        // A newly selected membership starts the app over from the home screen.
        8 -> Navigate(Screen.HOME, stack = false, clear = true)
        // A saved profile returns to the profile screen.
        9 -> Navigate(Screen.PROFILE, stack = false)
        13 -> Navigate(Screen.CONTRACT_DETAILS)
        14 -> OptionalValue((input as AppEvent.User.Account.UpdateAccount).photo)
        15 -> (input as FetchDataResult.Success<*>).value
        16 -> true
        17 -> false
        // 20: a logout passes through unchanged (its reader, FunctionAdapter 24, gives no memberships).
        else -> input
    }
}
