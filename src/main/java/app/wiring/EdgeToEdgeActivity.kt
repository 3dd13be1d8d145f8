/*
 * Base activity that inflates the shared main layout and sets how the system bars look on each API
 * level. The bars use the darker of two gradient colors, and that color's luminance decides
 * between light and dark bar icons. On API 35 and above no bar color is set on the window; an
 * InsetsListener gets this activity and the color, and applySystemBarInsets sizes and paints the
 * top and bottom spacer views. Screens are added to the content root through addToRoot or
 * setScreenView, and toolbars are wired through setToolbar.
 */
package app.wiring

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import app.support.ViewUtils
import com.nortevan.perfectgymgo2.babelgroup.R

abstract class EdgeToEdgeActivity : AppCompatActivity() {

    /**
     * The JVM setter is renamed to setMainContentView so it does not clash with the activity's own
     * setContentView(View); it is set in onCreate, and reading it earlier throws.
     */
    @set:JvmName("setMainContentView")
    lateinit var contentView: View

    /**
     * Each lookup runs on first access and is then cached, so these must not be read before
     * onCreate has set the content view.
     */
    val rootContainer by lazy { findViewById<ViewGroup>(android.R.id.content) }
    /**
     * These spacer views from main_activity are the ones applySystemBarInsets resizes to the bar
     * heights.
     */
    val topInsetView by lazy { findViewById<View>(R.id.topInsetView) }
    val bottomInsetView by lazy { findViewById<View>(R.id.bottomInsetView) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is inflated with no parent, so the root's layout attributes are dropped and the
        // content frame's defaults apply.
        contentView = View.inflate(this, R.layout.main_activity, null)
        setContentView(contentView)

        val lightColor = getColor(R.color.colorBlueGradientStart)
        val darkColor = getColor(R.color.colorBlueGradientEnd)
        // This takes the color with the lower luminance. For example, start 0.2 and end 0.4 gives
        // start, and that color is used for both bars.
        val colorBackgroundAtStatusBar =
                if (Color.luminance(lightColor) < Color.luminance(darkColor)) lightColor
                else darkColor

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) { // API 35+

            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.apply {
                // A light appearance means dark icons, and it is chosen only when the background
                // luminance is above 0.5, so the icons stay readable.
                isAppearanceLightStatusBars = Color.luminance(colorBackgroundAtStatusBar) > 0.5
                isAppearanceLightNavigationBars = Color.luminance(colorBackgroundAtStatusBar) > 0.5
            }

            // This path sets no window bar colors; the listener paints and sizes the spacers with
            // this color on each insets pass.
            contentView.setOnApplyWindowInsetsListener(InsetsListener(this, colorBackgroundAtStatusBar))

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API 30+

            val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
            windowInsetsController.apply {
                isAppearanceLightStatusBars = Color.luminance(colorBackgroundAtStatusBar) > 0.5
                isAppearanceLightNavigationBars = Color.luminance(colorBackgroundAtStatusBar) > 0.5
            }

            // On API 30 to 34 the window still paints the bars, so both take the chosen color
            // directly.
            window.apply {
                statusBarColor = colorBackgroundAtStatusBar
                navigationBarColor = colorBackgroundAtStatusBar
            }

        } else { // below API 30
            window.apply {
                // The window must draw bar backgrounds and must not be translucent, or the two bar
                // colors set below have no effect.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                statusBarColor = colorBackgroundAtStatusBar
                navigationBarColor = colorBackgroundAtStatusBar
                // This replaces every systemUiVisibility flag; View.VISIBLE is 0, which clears the
                // light flags on a dark background.
                decorView.systemUiVisibility =
                        if (Color.luminance(colorBackgroundAtStatusBar) > 0.5)
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        else View.VISIBLE
            }
        }
    }

    fun addToRoot(view: ViewGroup) {
        // The view is added to the window's content frame as a sibling placed after the main
        // layout, not inside it.
        rootContainer.addView(view)
    }

    /** Same as [addToRoot], under the name some screens use. */
    fun setScreenView(view: View) = rootContainer.addView(view)

    /** Makes [toolbar] the action bar; its navigation button goes back. */
    fun setToolbar(toolbar: Toolbar) {
        // The toolbar becomes the action bar first, and ViewUtils then sets it up.
        setSupportActionBar(toolbar)
        ViewUtils.setupToolbar(toolbar)
    }

    fun setupToolbar(toolbar: Toolbar) = setToolbar(toolbar)

    companion object {
        /** InsetsListener's call: sizes [activity]'s bar views to [insets], painted [backgroundColor]. */
        @JvmStatic
        fun applySystemBarInsets(activity: EdgeToEdgeActivity, @ColorInt backgroundColor: Int, view: View, insets: WindowInsets) =
            with(activity) { insets.applySystemBarInsets(backgroundColor) }
    }

    // Sizes the views behind the status and navigation bars to the current insets.
    private fun WindowInsets.applySystemBarInsets(@ColorInt backgroundColor: Int) {
        // From API 30 the system bars inset alone is used; older versions read
        // systemWindowInsetTop instead.
        val topInset =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getInsets(WindowInsets.Type.systemBars()).top
                else systemWindowInsetTop
        // Each pass replaces the params with height equal to the inset, for example a 63 px inset
        // gives a 63 px strip; the params are LinearLayout ones, so the parent must be a
        // LinearLayout.
        topInsetView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            topInset
        )
        topInsetView.setBackgroundColor(backgroundColor)

        // Below API 30 the bottom value comes from systemWindowInsetBottom, which can include the
        // keyboard's height, while systemBars() does not.
        val bottomInset =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getInsets(WindowInsets.Type.systemBars()).bottom
                else systemWindowInsetBottom
        bottomInsetView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            bottomInset
        )
        bottomInsetView.setBackgroundColor(backgroundColor)
    }
}
