/*
 * Builds the reset-password screen as a ConstraintLayout that inflates its layout and binds the
 * required views. It acts as an EventSink: user actions go out through eventS, and state comes
 * back in through accept. A resend-button click and an editor action on the email field are merged
 * into one stream. That stream is debounced for 300 ms on the shared scheduler, mapped with the
 * binding and published to eventS. accept draws a ResetPasswordState onto the loader, the email
 * text and the email error.
 */
package app.screens

import android.content.Context
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.events.EventSubject
import app.layouts.LoaderBinding
import app.mappers.BindingMapper
import app.navigation.bindTo
import app.products.state.ActionPredicate
import app.products.state.LambdaAdapter
import app.resetpassword.ResetPasswordState
import app.rx.AppSchedulers
import app.streams.mergeEvents
import app.support.clicks
import app.support.inflate
import app.support.setTitleRes
import app.views.ResetPasswordFacebookScreenBinding
import app.widget.EditorActionObservable
import app.wiring.EventSink
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import java.util.concurrent.TimeUnit

class ResetPasswordView(context: Context) : ConstraintLayout(context, null, 0), EventSink {
    /**
     * Outgoing event stream; the debounced submit pipeline in init publishes into it.
     */
    override val eventS = EventSubject<Any>()
    val binding: ResetPasswordFacebookScreenBinding

    val toolbar: Toolbar
        get() = binding.toolbar

    init {
        // Inflation must come first, because the lookups below search this view's children.
        inflate(R.layout.reset_password_facebook_screen, true)

        // Binds the required views; the last id tried is reported when one is missing.
        var missingId = R.id.appbar
        var bound: ResetPasswordFacebookScreenBinding? = null
        if (ViewBindings.findChildViewById<AppBarLayout>(this, R.id.appbar) != null) {
            missingId = R.id.loader
            val loader = ViewBindings.findChildViewById<FrameLayout>(this, R.id.loader)
            if (loader != null) {
                val loaderBinding = LoaderBinding(17, loader)
                missingId = R.id.nestedScrollView
                if (ViewBindings.findChildViewById<NestedScrollView>(this, R.id.nestedScrollView) != null) {
                    missingId = R.id.resendPasswordEmail
                    val resendPasswordEmail = ViewBindings.findChildViewById<TextInputEditText>(this, R.id.resendPasswordEmail)
                    if (resendPasswordEmail != null) {
                        missingId = R.id.resendPasswordEmailLayout
                        if (ViewBindings.findChildViewById<TextInputLayout>(this, R.id.resendPasswordEmailLayout) != null) {
                            missingId = R.id.resendPasswordResendButton
                            val resendPasswordResendButton = ViewBindings.findChildViewById<Button>(this, R.id.resendPasswordResendButton)
                            if (resendPasswordResendButton != null) {
                                missingId = R.id.resendPasswordSubtitle
                                if (ViewBindings.findChildViewById<TextView>(this, R.id.resendPasswordSubtitle) != null) {
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(this, R.id.toolbar)
                                    if (toolbar != null) {
                                        // Only the loader, email field, resend button and toolbar
                                        // are kept; the app bar, scroll view, email layout and
                                        // subtitle are only checked for presence.
                                        bound = ResetPasswordFacebookScreenBinding(loaderBinding, resendPasswordEmail, resendPasswordResendButton, toolbar)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing view fails construction and names its resource.
        binding = bound ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))

        binding.toolbar.setTitleRes(R.string.android_reset_password_title)

        mergeEvents(
            binding.resendPasswordResendButton.clicks(),
            EditorActionObservable(0, binding.resendPasswordEmail, ActionPredicate(29))
                .map(LambdaAdapter(18, EventMapper(0)))
        )
            .debounce(300, TimeUnit.MILLISECONDS, AppSchedulers.shared)
            .map(LambdaAdapter(19, BindingMapper(24, binding)))
            .bindTo(eventS)
    }

    /**
     * A null state hides the loader, clears the error and leaves the email text untouched.
     */
    override fun accept(value: Any?) { val state = value as ResetPasswordState?
        val loader = binding.loader
        val email = binding.resendPasswordEmail

        loader.roundLoader.isVisible = state != null && state.isInProgress

        // Writes only text that differs, so re-rendering while the user types does not reset the
        // field or its cursor.
        if (state?.email != null && state.email != email.text.toString()) {
            email.setText(state.email)
        }
        email.error = state?.errorText
    }
}
