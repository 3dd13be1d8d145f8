/*
 * Provides form validators that return a localized message for the first problem found, or null
 * when the input passes. Messages come from getString, which uses the stored context or falls back
 * to the application from the injector. Lifecycle helpers filter the event stream by callback type
 * and, optionally, by screen.
 */
package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.util.LifecycleCallbackType
import com.nortevan.perfectgymgo2.babelgroup.R
import dg.f_2
import io.reactivex.Observable
import pg.g_2
import injection.Injector
import utils.ContextHolder
import utils.hasText
import utils.isValidEmail
import utils.isValidPassword

// Uses the stored context, or the application when none was stored
private fun getString(resId: Int, vararg formatArgs: Any): String {
    // Runs before the fallback reads the application from the injector.
    Injector.ensureInitialized()
    val context = ContextHolder.context ?: Injector.provideApplication.application
    return context.getString(resId, *formatArgs)
}

/**
 * The empty check comes before the format check, so "" gives the empty-email message and "abc"
 * gives the invalid-email message.
 */
fun validateEmail(email: String): String? = when {
    !email.hasText() -> getString(R.string.android_registration_empty_email)
    !email.isValidEmail() -> getString(R.string.android_registration_invalid_email)
    else -> null
}

/**
 * An email error takes precedence. Login only checks that the password has text, while register
 * also checks it with isValidPassword.
 */
fun validateLogin(login: AppEvent.User.Auth.Login) =
    validateEmail(login.email) ?: (!login.password.hasText()).let {
        if (it) getString(R.string.android_registration_empty_password) else null
    }

fun validateRegister(register: AppEvent.User.Auth.Register): String? {
    // Blank names produce no message of their own
    if (!register.firstName.hasText()) {
        Injector.checkInitialized()
    }
    if (!register.lastName.hasText()) {
        Injector.checkInitialized()
    }
    // Both results are computed, but an email error is returned ahead of a password error.
    val errorEmail = validateEmail(register.email)
    val errorPassword = register.password.run {
        when {
            !hasText() -> getString(R.string.android_registration_empty_password)
            !isValidPassword() -> getString(R.string.android_registration_short_password)
            else -> null
        }
    }
    return errorEmail ?: errorPassword
}

// Lifecycle events of the given callback type
fun lifecycleStream(e: f_2<*>, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
    e.ofType(AppEvent.System.Lifecycle::class.java).filter { it.type == type }

// Lifecycle events of the given callback type on the given screen
fun screenLifecycleStream(e: g_2<*>, screen: Screen, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
    e.ofType(AppEvent.System.Lifecycle::class.java).filter { it.screen == screen && it.type == type }
