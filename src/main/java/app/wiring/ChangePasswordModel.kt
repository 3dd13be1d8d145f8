/*
 * Turns the app model output and the change-password intents into a Pair of a state stream and a
 * stream of mapped submit intents. Submits are read only until the session's user stream emits,
 * through takeUntilOther, and then pass through materializeLatest and a CallbackAdapter. Edit
 * intents and update-progress values merge into one flag, and the state combines that flag with
 * the session user and the update result.
 */
package app.wiring

import app.wiring.readers.g5.*
import app.output.AppModelOutput
import changepassword.EditPasswordIntent
import changepassword.SubmitPasswordIntent
import app.clubs.details.CallbackAdapter
import app.clubs.details.ClubEventMapper
import constants.ConstantFactory4
import app.navigation.cacheSubscribe
import app.navigation.cacheSubscribeBuffered
import app.navigation.takeUntilOther
import app.navigation.materializeLatest

object ChangePasswordModel : (AppModelOutput, pg.g_2<Any>) -> qh.h<*, *> {
    override fun invoke(
        appModelOutput: AppModelOutput,
        intent: pg.g_2<Any>
    ): qh.h<*, *> {
        val showEnableMenuButtonSideEffect = appModelOutput.session.user

        val changePasswordSideEffects = appModelOutput.changePassword
        val updatePasswordWasSuccessful = changePasswordSideEffects.updateResult
        val updatePasswordMightProceed = changePasswordSideEffects.updateProgress

        val origChangePasswordCommit = intent
            .ofType(SubmitPasswordIntent::class.java)
            .takeUntilOther(showEnableMenuButtonSideEffect)
            .materializeLatest()

        val origChangePasswordCommitOpens = (
            origChangePasswordCommit).map(
            CallbackAdapter(2, ClubEventMapper(8)),
        ).cacheSubscribe()

        val mightChangePassword = intent
            .ofType(EditPasswordIntent::class.java)
            .cacheSubscribe()

        // Progress updates and edits merged into one flag, starting as false.
        val mightEnableButton = io.reactivex.Observable.merge(
            updatePasswordMightProceed.map(CallbackAdapter(3, ClubEventMapper(9))),
            mightChangePassword.map(CallbackAdapter(4, ClubEventMapper(10)))
        )
            .startWith(false)
            .cacheSubscribeBuffered()

        // combineLatest emits nothing until both the session user and the update result have
        // emitted at least once, then re-emits the pair on every later change of either.
        val mightChangePasswordEnableMenuItem = io.reactivex.Observable.combineLatest(
            showEnableMenuButtonSideEffect,
            updatePasswordWasSuccessful,
            io.reactivex.functions.BiFunction<Any?, Any?, Pair<Any?, Any?>> { a, b -> Pair(a, b) }
        )

        // The flag already starts with false, so only the user and result pair can hold back the
        // first state; ConstantFactory4(22) builds each value from the latest pair and flag.
        val sideEffects = io.reactivex.Observable.combineLatest(
            mightChangePasswordEnableMenuItem,
            mightEnableButton,
            ConstantFactory4(22)
        )
        return Pair(sideEffects, origChangePasswordCommitOpens)
    }
}
