/*
 * Builds the password step of login by inflating the layout, binding its views, turning user
 * actions into events and drawing whatever State it is handed. Login button clicks and the
 * keyboard's done action are merged and throttled. Each request that passes becomes a
 * PasswordProvided with the current field text, and reset-password clicks join the same output.
 * That stream is subscribed into the private eventSubject, which eventS exposes, while rendering
 * flows the other way through accept.
 */
package login

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.events.EventSource
import app.events.EventSubject
import app.navigation.subscribeWith
import app.support.clickEvents
import app.support.clicks
import app.support.inflateLayout
import app.support.setToolbarTitle
import app.wiring.EventSink
import cg.c_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import databinding.PasswordScreenBinding
import databinding.RoundLoaderBinding
import dh.f0_2
import la.l9_2
import nh.f_2
import pg.g_2
import java.util.concurrent.TimeUnit

class PasswordScreenView(context: Context) : ConstraintLayout(context, null, 0), EventSink {

    /**
     * Single subject that the merged UI streams are subscribed into and that eventS hands out as
     * the read side.
     */
    private val eventSubject = EventSubject()

    private val binding: PasswordScreenBinding

    override val eventS: EventSource<Any>
        get() = eventSubject

    init {
        inflateLayout(R.layout.password_screen, true)
        // Must be assigned before any line below, since every stream and accept reach the views
        // through binding.
        binding = bindViews()

        binding.toolbar.setToolbarTitle(R.string.android_login_title)

        // The email field only displays the email pushed in by accept, so users cannot edit it
        // here.
        binding.passwordEmailInput.setEnabled(false)

        val loginClicks = binding.loginButton.clicks()
        // StreamFunctions(0) is the test for the done IME action on the password field.
        val passwordDone = c_2(0, binding.passwordEditText, StreamFunctions(0))
        // StreamFunctions(1) returns Unit for any input. throttleFirst passes the first request
        // and drops others for 300 ms, so a click at 0 ms and a done action at 150 ms yield one
        // request, while one at 320 ms passes.
        val loginRequests = io.reactivex.Observable.merge(loginClicks, f0_2(passwordDone, StreamFunctions(1), 3)).throttleFirst(
            /* time = */ 300L,
            /* unit = */ TimeUnit.MILLISECONDS,
            /* scheduler = */ f_2.b
        )
        // The password is read from the field each time a request passes, not captured once, so it
        // reflects the text at that moment.
        val passwordProvided = f0_2(
            loginRequests,
            { _: Any? -> PasswordProvided(binding.passwordEditText.text.toString()) },
            3
        )
        val resetClicks = binding.resetPasswordButton.clickEvents()
        // StreamFunctions(2) returns HomeClubDisabled for each reset click, which joins the
        // PasswordProvided events on eventS.
        io.reactivex.Observable.merge(passwordProvided, f0_2(resetClicks, StreamFunctions(2), 3))
            .subscribeWith(eventS)
    }

    // Looks up every view of the layout; fails with the id of the first missing one
    private fun bindViews(): PasswordScreenBinding {
        // missingId is moved to each id just before its lookup, so a null lookup leaves the throw
        // below naming that id; for example, a missing loader leaves R.id.loader. The appbar,
        // emailLayout, loginProvideEmailText and nestedScrollView are only checked, not kept.
        var missingId = R.id.appbar
        if (l9_2.a<AppBarLayout>(this, R.id.appbar) != null) {
            missingId = R.id.emailLayout
            if (l9_2.a<TextInputLayout>(this, R.id.emailLayout) != null) {
                missingId = R.id.loader
                val loaderView = l9_2.a<View>(this, R.id.loader)
                if (loaderView != null) {
                    // The cast throws ClassCastException if the loader id points at a view that is
                    // not a FrameLayout.
                    val loader = RoundLoaderBinding(17, loaderView as FrameLayout)
                    missingId = R.id.loginButton
                    val loginButton = l9_2.a<Button>(this, R.id.loginButton)
                    if (loginButton != null) {
                        missingId = R.id.loginProvideEmailText
                        if (l9_2.a<TextView>(this, R.id.loginProvideEmailText) != null) {
                            missingId = R.id.nestedScrollView
                            if (l9_2.a<NestedScrollView>(this, R.id.nestedScrollView) != null) {
                                missingId = R.id.passwordEditText
                                val passwordEditText = l9_2.a<TextInputEditText>(this, R.id.passwordEditText)
                                if (passwordEditText != null) {
                                    missingId = R.id.passwordEmailInput
                                    val passwordEmailInput =
                                        l9_2.a<TextInputEditText>(this, R.id.passwordEmailInput)
                                    if (passwordEmailInput != null) {
                                        missingId = R.id.passwordLayout
                                        val passwordLayout = l9_2.a<TextInputLayout>(this, R.id.passwordLayout)
                                        if (passwordLayout != null) {
                                            missingId = R.id.resetPasswordButton
                                            val resetPasswordButton =
                                                l9_2.a<TextView>(this, R.id.resetPasswordButton)
                                            if (resetPasswordButton != null) {
                                                missingId = R.id.toolbar
                                                val toolbar = l9_2.a<Toolbar>(this, R.id.toolbar)
                                                if (toolbar != null) {
                                                    return PasswordScreenBinding(
                                                        loader,
                                                        loginButton,
                                                        passwordEditText,
                                                        passwordEmailInput,
                                                        passwordLayout,
                                                        resetPasswordButton,
                                                        toolbar
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact layout id.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Any non-null value that is not a State fails the cast. A null value hides the loader, blanks
     * both text fields and clears the error.
     */
    override fun accept(value: Any?) {
        val args = value as State?
        binding.loader.roundLoader.setVisibility(if (args != null && args.isInProgress) VISIBLE else GONE)
        // Text is replaced only when it differs, so a State echoing what the user typed does not
        // reset the field and its cursor.
        if (args?.password != binding.passwordEditText.text.toString())
            binding.passwordEditText.setText(args?.password)
        binding.passwordEmailInput.setText(args?.email)
        if (args?.passwordError != null) {
            binding.passwordLayout.setError(args.passwordError)
        } else {
            binding.passwordLayout.setError(null)
        }
    }

    fun getToolbar(): Toolbar = binding.toolbar
}
