package com.talsatro.nortevan

import android.app.Activity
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
import org.robolectric.internal.bytecode.Sandbox
import org.junit.runners.model.FrameworkMethod
import java.lang.reflect.Method
import stubs.server.StandInServer
import kotlin.reflect.KClass

/** Runs a test class against a fresh stand-in server, which the app reaches through nortevan.api.baseUrl. */
class ServerRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun run(notifier: RunNotifier) {
        server = StandInServer().apply { start(0) }
        // Android logs an exception that escapes a background thread; without a default handler here,
        // Crashlytics' handler would end the JVM. (Firebase Sessions' binder is null under Robolectric.)
        Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread: ${error.stackTraceToString()}") }
        System.setProperty("nortevan.api.baseUrl", server.baseUrl)
        try {
            super.run(notifier)
        } finally {
            server.stop()
        }
    }

    /** A device installs the manifest's content providers (FirebaseInitProvider) before Application.onCreate. */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        lateinit var server: StandInServer
    }
}

/** Starts the app from its launcher activity and follows the activities it starts, as the host does. */
class AppDriver {
    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<out Activity>>()

    val current: Activity get() = started.last().get()

    fun launch(): AppDriver {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        open(launch.setClassName(app.packageName, launcher.name))
        return this
    }

    /** Runs the app until [type] shows, or fails after [seconds] naming the activity that shows instead. */
    fun <T : Activity> waitFor(type: KClass<T>, seconds: Int = 20): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            step()
            if (type.isInstance(current)) return type.java.cast(current)
        }
        fail("${type.simpleName} did not show; showing ${current.javaClass.simpleName}: ${texts()}")
        throw AssertionError()
    }

    private fun step() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
        val next = shadowOf(app).nextStartedActivity ?: return
        val info = next.component?.className ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name ?: return
        val previous = started.last()
        previous.pause().stop()
        if (previous.get().isFinishing) previous.destroy()
        open(next.setClassName(app.packageName, info))
    }

    private fun open(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        started += Robolectric.buildActivity(type, intent).setup()
    }

    /** The visible texts of the current screen, in view-tree order. */
    fun texts(view: View = current.window.decorView): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView && !view.text.isNullOrBlank()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }
}
