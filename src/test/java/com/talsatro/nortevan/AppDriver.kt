package com.talsatro.nortevan

import android.app.Activity
import com.nortevan.perfectgymgo2.babelgroup.R
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.junit.runner.notification.RunNotifier
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import org.junit.runners.model.FrameworkMethod
import java.lang.reflect.Method
import stubs.server.StandInServer
import com.talsatro.nortevan.appmodel.navigation.Screen
import com.talsatro.nortevan.home.homeTileShowing
import com.talsatro.nortevan.login.until
import kotlin.reflect.KClass

/** Runs a test class against a fresh stand-in server, which the app reaches through nortevan.api.baseUrl. */
class ServerRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun run(notifier: RunNotifier) {
        server = StandInServer().apply { start(0) }
        // Without a default handler, Crashlytics' handler would end the JVM. Robolectric binds Firebase
        // Sessions' service with a null binder, which fails on Firebase's threads: only logged. Any other
        // escaped exception is kept (in a system property, which the sandbox sees) and fails the next step.
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in $thread: ${error.stackTraceToString()}")
            if (error.stackTrace.none { it.className.startsWith("com.google.firebase.sessions.") }) {
                System.setProperty(ESCAPED, "$thread: ${error.stackTraceToString()}")
            }
        }
        System.setProperty("nortevan.api.baseUrl", server.baseUrl)
        println("Stand-in server: ${server.baseUrl}")
        try {
            super.run(notifier)
        } finally {
            server.stop()
        }
    }

    /** The tests inside the sandbox see this runner's server: neither is loaded again by Robolectric. */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server")
            .doNotAcquireClass(ServerRunner::class.java.name)
            .doNotAcquireClass(ServerRunner.Companion::class.java.name)
            .build()

    /** A device installs the manifest's content providers (FirebaseInitProvider) before Application.onCreate. */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        const val ESCAPED = "nortevan.test.escaped"
        lateinit var server: StandInServer
    }
}

/** Starts the app from its launcher activity and follows the activities it starts, as the host does. */
class AppDriver {
    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<out Activity>>()

    val current: Activity get() = started.last().get()

    /** The intents that the app started for other apps (a store, a browser ...), which the driver does not open. */
    val outside = mutableListOf<Intent>()

    /** Starts the launcher activity, with [extras] on its intent as a push message's tap gives them. */
    fun launch(vararg extras: Pair<String, String>): AppDriver {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        extras.forEach { (key, value) -> launch.putExtra(key, value) }
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        open(launch.setClassName(app.packageName, launcher.name))
        return this
    }

    /** From the start: Welcome, the e-mail check and the password, as the member logs in. */
    fun login(email: String = "anna@example.com", password: String = "Secret123"): AppDriver {
        launch().waitFor(com.talsatro.nortevan.welcome.WelcomeActivity::class)
        click(R.id.welcomeLoginButton).waitFor(com.talsatro.nortevan.login.email.EmailActivity::class)
        typeInto(0, email).clickText(app.getString(R.string.button_confirm_button))
        waitFor(com.talsatro.nortevan.login.password.PasswordActivity::class)
        return type(R.id.passwordEditText, password).clickText(app.getString(R.string.android_login_title))
    }

    /** Logs the member in and reaches Home; the notifications intro that opens over it is left with back. */
    fun onHome(email: String = "anna@example.com"): AppDriver {
        login(email).waitFor(com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity::class)
        back().waitFor(com.talsatro.nortevan.home.HomeActivity::class)
        return settle()
    }

    /** Presses back on the current screen and lets the app react. */
    fun back(): AppDriver {
        (current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        step()
        return this
    }

    /**
     * Logs [email] (anna) in, reaches Home (leaving the notifications intro with back, when it opens; when [saveIntro],
     * switching "Deals and offers" and saving first) and opens [screen] by the taps that a member makes: a bottom-bar
     * tab, a Home tile or button, then the profile's or settings' entry.
     */
    fun loggedInAt(screen: Screen, email: String = "anna@example.com", saveIntro: Boolean = false): AppDriver {
        login(email).waitFor(com.talsatro.nortevan.home.HomeActivity::class)
        settle()
        if (saveIntro) {
            waitFor(com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity::class)
            until(60) { current.findViewById<View>(R.id.notificationsSaveButton).isEnabled }
            click(R.id.notificationsDealsSwitch).click(R.id.notificationsSaveButton).settle()
        }
        if (current is com.talsatro.nortevan.profile.settings.notifications.NotificationsSettingsActivity) back()
        waitFor(com.talsatro.nortevan.home.HomeActivity::class)
        fun AppDriver.word(text: String) = apply { until(60) { text in texts() }; clickText(text); settle(10) }
        fun AppDriver.tab(text: String) = apply {
            until(60) { all<com.talsatro.nortevan.bottombar.BottomNavigationItemView>().any { text in texts(it) } }
            check(all<com.talsatro.nortevan.bottombar.BottomNavigationItemView>().first { text in texts(it) }.performClick())
            settle(10)
        }
        fun AppDriver.tile(text: String) = apply {
            until(60) { homeTileShowing(text)?.isShown == true }
            check(homeTileShowing(text)!!.performClick())
            settle(10)
        }
        fun AppDriver.button(id: Int) = apply { until(60) { current.findViewById<View?>(id)?.isShown == true } }.click(id)
        when (screen) {
            Screen.HOME -> Unit
            Screen.CLASSES -> tab("Classes")
            Screen.MAP -> tab("Clubs")
            Screen.CLUBS -> tab("Clubs").click(R.id.listButton)
            Screen.CLUBS_FILTER -> tab("Clubs").click(R.id.filterButton)
            Screen.PT_BOOKED_TRAININGS -> tab("Training")
            Screen.PT_TRAINERS -> tab("Training").button(R.id.bookTrainingButton)
            Screen.PROFILE -> tab("Profile")
            Screen.CONTRACTS -> tab("Profile").word("Gym memberships")
            Screen.PRODUCTS -> tab("Profile").word("Products and services")
            Screen.MEMBER_CARD -> tab("Profile").word("Member card")
            Screen.ACTIVITIES -> tab("Profile").word("My activities")
            Screen.INTEGRATIONS -> tab("Profile").word("Integrations")
            Screen.SETTINGS -> tab("Profile").word("Settings")
            Screen.CHANGE_PASSWORD -> tab("Profile").word("Settings").word("Change password")
            Screen.SETTINGS_NOTIFICATIONS -> tab("Profile").word("Settings").word("Notification settings")
            Screen.SETTINGS_PRIVACY -> tab("Profile").word("Settings").word("Privacy")
            Screen.SETTINGS_CLASS_REMINDER -> tab("Profile").word("Settings").word("Class reminders")
            Screen.NOTIFICATIONS -> word("Notifications")
            Screen.CHECK_IN_CLUB_SELECTION -> tile("Check-in")
            // The scanner's tile shows once a club was chosen: the home club's details are opened first.
            Screen.CHECK_IN_SCAN_QR_CODE -> button(R.id.homeHomeClub).apply { waitFor(com.talsatro.nortevan.clubs.details.ClubDetailsActivity::class) }
                .back().apply { waitFor(com.talsatro.nortevan.home.HomeActivity::class) }.tile("Scan QR code")
            Screen.GOAL -> button(R.id.goalProgressLayout)
            else -> throw AssertionError("no taps known for $screen")
        }
        return this
    }

    /** Runs the app until [type] shows, or fails after [seconds] naming the activity that shows instead. */
    fun <T : Activity> waitFor(type: KClass<T>, seconds: Int = 60): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        val from = started.size - 1
        while (System.currentTimeMillis() < end) {
            step()
            // It counts when it showed, even if the app opened another screen over it in the same step.
            started.drop(from).lastOrNull { type.isInstance(it.get()) }?.let { return type.java.cast(it.get()) }
        }
        fail("${type.simpleName} did not show; showing ${current.javaClass.simpleName}:\n${dump()}\nlast requests: ${ArrayList(ServerRunner.server.requests).takeLast(10)}")
        throw AssertionError()
    }

    /** Runs the app until it has started no activity for [quietSteps] steps (the navigation after a data sync is done). */
    fun settle(quietSteps: Int = 40): AppDriver {
        var quiet = 0
        while (quiet < quietSteps) {
            val before = started.size
            step()
            quiet = if (started.size == before) quiet + 1 else 0
        }
        return this
    }

    /** Runs the main looper once and follows an activity that the app started. */
    fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
        System.clearProperty(ServerRunner.ESCAPED)?.let { throw AssertionError("the app failed: $it") }
        val next = shadowOf(app).nextStartedActivity ?: return resumeBelow()
        val info = next.component?.className ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name ?: return run { outside += next }
        // A finishing screen is destroyed once the next one has resumed, as Android does.
        val previous = started.last()
        previous.pause().stop()
        open(next.setClassName(app.packageName, info))
        if (previous.get().isFinishing) previous.destroy()
    }

    /** A screen that finished without starting another goes away, and the one below it resumes, as Android does. */
    private fun resumeBelow() {
        val last = started.last()
        if (!last.get().isFinishing) return
        val below = started.dropLast(1).lastOrNull { !it.get().isFinishing && !it.get().isDestroyed } ?: return
        last.pause()
        started.remove(below)
        started += below.restart().resume()
        last.stop().destroy()
    }

    /**
     * The current screen goes behind another app (the browser that a link opened) and the member
     * comes back to it with [intent], as Android 15 (the SDK the tests run) delivers a new intent to
     * a stopped screen: the restart (onRestart, onStart), then the intent, then the resume.
     */
    fun returnWith(intent: Intent): AppDriver {
        val screen = started.last()
        screen.pause().stop()
        step()
        screen.restart().newIntent(intent).resume()
        step()
        return this
    }

    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        started += Robolectric.buildActivity(type, intent).setup()
    }

    /** Clicks the view [id] of the current screen and lets the app react. */
    fun click(id: Int): AppDriver {
        val view = current.findViewById<View>(id) ?: throw AssertionError("no view ${name(id)} on ${current.javaClass.simpleName}")
        check(view.performClick()) { "${name(id)} did not take the click" }
        step()
        return this
    }

    /** Clicks the visible view of the current screen that shows [text] as [tapText] does, and lets the app react. */
    fun clickText(text: String): AppDriver {
        tapText(text)
        step()
        return this
    }

    /**
     * Taps the visible view of the current screen that shows [text] (screens built in code have no ids), as a
     * tap on the word does: the word itself when it takes taps, else the row or button around it that does (a
     * section's or switch's name). A word that nothing around it takes (a toolbar's title) is passed over. The
     * app does not run on: an intent that the tap starts stays to be read.
     */
    fun tapText(text: String): AppDriver {
        val words = all<TextView>().filter { it.text?.toString() == text }
        if (words.isEmpty()) throw AssertionError("no \"$text\" on ${current.javaClass.simpleName}:\n${dump()}")
        val view = words.firstNotNullOfOrNull { word -> generateSequence<View>(word) { it.parent as? View }.firstOrNull { it.isClickable } }
            ?: words.first()
        check(view.performClick()) { "\"$text\" did not take the click" }
        return this
    }

    /** Types [text] into the [index]th visible text field of the current screen. */
    fun typeInto(index: Int, text: String): AppDriver {
        val fields = all<android.widget.EditText>()
        fields.getOrNull(index)?.setText(text) ?: throw AssertionError("no text field $index on ${current.javaClass.simpleName}:\n${dump()}")
        step()
        return this
    }

    /** The first visible view of type [T] under [view] that matches [test]. */
    inline fun <reified T : View> find(view: View = current.window.decorView, test: (T) -> Boolean = { true }): T? =
        all<T>(view).firstOrNull(test)

    /** The visible views of type [T] under [view], in view-tree order. */
    inline fun <reified T : View> all(view: View = current.window.decorView): List<T> = shown(view).filterIsInstance<T>()

    /** The visible views under [view], in view-tree order. */
    fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) } else emptyList()

    /** Types [text] into the text field [id] of the current screen. */
    fun type(id: Int, text: String): AppDriver {
        current.findViewById<TextView>(id).text = text
        step()
        return this
    }

    /** The visible views of the current screen with their ids and texts, one per line (for failure messages). */
    fun dump(view: View = current.window.decorView, indent: String = ""): String {
        if (!view.isShown) return ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        val own = "$indent${view.javaClass.simpleName} ${name(view.id)}$text\n"
        return own + if (view is ViewGroup) (0 until view.childCount).joinToString("") { dump(view.getChildAt(it), "$indent  ") } else ""
    }

    private fun name(id: Int): String = if (id == View.NO_ID) "" else runCatching { app.resources.getResourceEntryName(id) }.getOrDefault("#$id")

    /** The visible texts of the current screen, in view-tree order. */
    fun texts(view: View = current.window.decorView): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && !view.text.isNullOrBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
