package app.registration

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.classes.ui.ActivityDetailsViews
import app.support.inflate
import app.support.setToolbarTitle
import app.wiring.EventSink
import com.google.android.material.textfield.TextInputLayout
import com.nortevan.perfectgymgo2.babelgroup.R
import events.EventSubject

/**
 * The registration form: first and last name, email and password. A field that loses focus asks
 * for a check of the whole form ([ValidateData]), the register button submits it ([RegisterData])
 * and the toolbar's up arrow leaves the screen ([RegistrationClose]). It draws [RegistrationState]:
 * one error per field and the loader while the account is being created.
 */
class RegistrationView(context: Context) : FrameLayout(context), EventSink {
    override val eventS = EventSubject<Any>()

    val toolbar: Toolbar
    val inputs: ActivityDetailsViews
    private val registerButton: Button
    private val loader: View

    init {
        inflate(R.layout.registration_screen, true)
        toolbar = findViewById(R.id.toolbar)
        inputs = ActivityDetailsViews(
            firstNameInput = findViewById(R.id.firstNameInput),
            lastNameInput = findViewById(R.id.lastNameInput),
            emailInput = findViewById(R.id.emailInput),
            passwordInput = findViewById(R.id.passwordInput),
        )
        registerButton = findViewById(R.id.registrationRegisterButton)
        loader = findViewById(R.id.loader)
        toolbar.setToolbarTitle(R.string.android_registration_title)

        val mapper = FormFieldsMapper()
        val validate = mapper.mapValidate(inputs)
        val register = mapper.mapRegister(inputs)
        listOf(inputs.firstNameInput, inputs.lastNameInput, inputs.emailInput, inputs.passwordInput).forEach { input ->
            input.editText?.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) eventS.accept(validate(hasFocus))
            }
        }
        registerButton.setOnClickListener { eventS.accept(register(Unit)) }
        toolbar.setNavigationOnClickListener { eventS.accept(RegistrationClose) }
    }

    override fun accept(value: Any?) {
        val state = value as RegistrationState? ?: return
        showError(inputs.firstNameInput, state.firstNameError)
        showError(inputs.lastNameInput, state.lastNameError)
        showError(inputs.emailInput, state.emailError)
        showError(inputs.passwordInput, state.passwordError)
        loader.visibility = if (state.isInProgress) View.VISIBLE else View.GONE
        registerButton.isEnabled = !state.isInProgress
    }

    // The error is only replaced when it changes, so the field does not flicker on every state.
    private fun showError(input: TextInputLayout, error: String?) {
        if (input.error?.toString() != error) input.error = error
    }
}
