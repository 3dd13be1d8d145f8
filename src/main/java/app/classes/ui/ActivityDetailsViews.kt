package app.classes.ui

import com.google.android.material.textfield.TextInputLayout

/** The inputs of the registration form: first and last name, email and password. */
class ActivityDetailsViews(
    val firstNameInput: TextInputLayout,
    val lastNameInput: TextInputLayout,
    val emailInput: TextInputLayout,
    val passwordInput: TextInputLayout,
)
