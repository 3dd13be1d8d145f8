package com.talsatro.nortevan.appmodel

import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.util.LifecycleCallbackType
import io.reactivex.Observable
import pg.g_2

/**
 * The form checks of FormValidation.kt, for callers that name them through an object. Each gives
 * the error message to show, or null when the input passes.
 */
object FormValidation {

    /** The email's error, as [validateEmail]. */
    @JvmStatic
    fun validate(email: String): String? = validateEmail(email)

    @JvmStatic
    fun validateEmail(email: String): String? = com.talsatro.nortevan.appmodel.validateEmail(email)

    @JvmStatic
    fun validateLogin(login: AppEvent.User.Auth.Login): String? = com.talsatro.nortevan.appmodel.validateLogin(login)

    @JvmStatic
    fun validateRegister(register: AppEvent.User.Auth.Register): String? =
        com.talsatro.nortevan.appmodel.validateRegister(register)

    /** The lifecycle events of [type] on [screen], for the RxJava 3 event stream of the classes states. */
    @JvmStatic
    fun screenLifecycleStream(
        events: io.reactivex.rxjava3.core.Observable<*>,
        screen: Screen,
        type: LifecycleCallbackType
    ): io.reactivex.rxjava3.core.Observable<AppEvent.System.Lifecycle> =
        events.ofType(AppEvent.System.Lifecycle::class.java).filter { it.screen == screen && it.type == type }
}

/** The login's error, or null when the login call can be made. */
fun loginValidationError(login: AppEvent.User.Auth.Login): String? = validateLogin(login)

/** The registration's error, or null when the register call can be made. */
fun registerValidationError(register: AppEvent.User.Auth.Register): String? = validateRegister(register)

/** The lifecycle events of [type] on [screen]. */
fun screenLifecycleEvents(events: g_2<*>, screen: Screen, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
    screenLifecycleStream(events, screen, type)

/** A user event that changes nothing. */
object NoOpAppEvent

/** The error of this email, or null when it passes ([validateEmail]). */
fun String.validate(): String? = validateEmail(this)

object LifecycleEvents {

    /** The lifecycle events of [type] on [screen]. */
    @JvmStatic
    fun filterScreen(events: g_2<*>, screen: Screen, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
        screenLifecycleStream(events, screen, type)

    /** [filterScreen], under the name the login streams use. */
    @JvmStatic
    fun lifeCycle(events: g_2<*>, screen: Screen, type: LifecycleCallbackType): Observable<AppEvent.System.Lifecycle> =
        screenLifecycleStream(events, screen, type)
}
