package app.views

import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.layouts.LoaderBinding
import com.google.android.material.textfield.TextInputEditText

/** The views of reset_password_facebook_screen that the reset password screen keeps. */
class ResetPasswordFacebookScreenBinding(
    val loader: LoaderBinding,
    val resendPasswordEmail: TextInputEditText,
    val resendPasswordResendButton: Button,
    val toolbar: Toolbar,
)
