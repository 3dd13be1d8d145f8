package app.resetpassword2

/**
 * The reset-password success screen's state as its view reads it: the model maps the login's busy
 * flag into a [ResetPasswordSuccessStepAction], whose value tells whether the loader shows.
 */
typealias LoaderState = ResetPasswordSuccessStepAction

/** Whether the reset request is still in progress. */
val LoaderState.isLoading: Boolean get() = value

/** The clicks of the reset-password success screen. */
sealed class ResetPasswordSuccessViewEvent {
    /** Send the reset e-mail again. */
    object ResendButtonClick : ResetPasswordSuccessViewEvent()

    /** Open the e-mail app. */
    object OpenAppButtonClick : ResetPasswordSuccessViewEvent()
}

/** The round loader of a loader binding (kind 17): the included loader layout itself. */
val app.core.TaggedDelegate.roundLoader: android.widget.FrameLayout
    get() = delegate as android.widget.FrameLayout
