package app.forms

import android.view.View

/** The e-mail form's inputs: the e-mail to log in with and the one a new password is sent to. */
class Email(val emailInput: View, val resendPasswordEmail: View)
