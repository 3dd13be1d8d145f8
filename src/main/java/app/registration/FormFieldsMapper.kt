/*
 * Builds ValidateData and RegisterData from the registration form's first name, last name, email
 * and password inputs.
 */
package app.registration

import app.classes.ui.ActivityDetailsViews
import app.core.inputText

class FormFieldsMapper {

    fun mapValidate(binding: ActivityDetailsViews): (Boolean) -> ValidateData {
        // The inputs are read inside the lambda, not when mapValidate runs, so each call picks up
        // the current text; the Boolean argument is unused.
        return {
            ValidateData(
                firstName = binding.firstNameInput.inputText(),
                lastName = binding.lastNameInput.inputText(),
                email = binding.emailInput.inputText(),
                password = binding.passwordInput.inputText(),
            )
        }
    }

    fun mapRegister(binding: ActivityDetailsViews): (Unit) -> RegisterData {
        return {
            RegisterData(
                firstName = binding.firstNameInput.inputText(),
                lastName = binding.lastNameInput.inputText(),
                email = binding.emailInput.inputText(),
                password = binding.passwordInput.inputText(),
            )
        }
    }
}
