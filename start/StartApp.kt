/*
 * Starts the app the way its host starts it: Robolectric runs the manifest's launcher activity, the app
 * talks to the stand-in server (stubs/server), and the activities the app starts are followed until
 * none is started any more. Prints the activity that shows and the texts on it, and writes a PNG of
 * that screen to target/start-screen.png. Run it from the project's root with
 *   mvn -B -o test -Dtest=StartApp
 * (surefire's default includes do not match the name: `mvn test` does not run it).
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import com.talsatro.nortevan.ServerRunner
import java.io.File
import java.time.Duration

@RunWith(ServerRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = checkNotNull(app.packageManager.resolveActivity(launch, 0)) { "no launcher activity" }.activityInfo
        launch.setClassName(app.packageName, launcher.name)

        val started = mutableListOf(open(launch))
        // Follows the activities the app starts, until none is started for QUIET of real time.
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < QUIET.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP)
            Thread.sleep(STEP.toMillis())
            val next = shadowOf(app).nextStartedActivity ?: continue
            val component = next.component ?: app.packageManager.resolveActivity(next, 0)?.activityInfo
                ?.takeIf { it.packageName == app.packageName }?.let { next.setClassName(it.packageName, it.name).component }
            if (component == null) {
                println("Started outside the app: $next")
                continue
            }
            val previous = started.last()
            previous.pause().stop()
            if (previous.get().isFinishing) previous.destroy()
            started += open(next)
            quietSince = System.currentTimeMillis()
        }

        val shown = (started.lastOrNull { !it.get().isFinishing } ?: started.last()).get()
        println("Activity: ${shown.javaClass.name}")
        println("Texts:")
        texts(shown.window.decorView).forEach { println("  $it") }
        println("Screen: ${screenshot(shown).absolutePath}")
    }

    private fun open(intent: Intent): ActivityController<out Activity> {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("Starting ${type.name}")
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts and hints of the visible text views under [view], in the order of the view tree. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        val own = if (view is TextView) listOfNotNull(
            view.text?.toString()?.takeIf { it.isNotBlank() },
            view.hint?.toString()?.takeIf { it.isNotBlank() && view.text.isNullOrEmpty() }?.let { "hint: $it" },
        ) else emptyList()
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
        return own + children
    }

    private fun screenshot(activity: Activity): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        private val STEP = Duration.ofMillis(100)
        private val QUIET = Duration.ofSeconds(10)
    }
}
