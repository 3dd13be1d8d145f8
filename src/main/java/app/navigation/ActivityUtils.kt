package app.navigation

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.wiring.AppProviders
import app.wiring.EdgeToEdgeActivity

object ActivityUtils {
    val errorReporter = lazy(androidx.room.v0_2(9))

    fun enableEdgeToEdge(activity: EdgeToEdgeActivity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        val window = activity.window
        // The insets controller implementation is chosen by API level (35 and up, 30 to 34, and
        // below 30) inside getInsetsController. The two calls are the light-bar setters with
        // their constant argument folded in.
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true
    }

    /** The action bar (the screen's toolbar, once set) shows its up button. */
    fun setLightStatusBarIcons(activity: AppCompatActivity) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /** Same as [setLightStatusBarIcons], under the name the profile screens use. */
    fun setupActionBar(activity: AppCompatActivity) = setLightStatusBarIcons(activity)

    @Suppress("UNCHECKED_CAST")
    fun openInstagram(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(
            "com.instagram.android"
        ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From API 33 the int-flag overload of queryIntentActivities is deprecated in favour of
        // ResolveInfoFlags.
        val list = if (Build.VERSION.SDK_INT >= 33) context.packageManager.queryIntentActivities(
            intent, PackageManager.ResolveInfoFlags.of(
                PackageManager.MATCH_DEFAULT_ONLY.toLong()
            )
        ) else context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // When the Instagram app has no matching activity, the URL is handed to the browser
        // provider instead.
        if (list.isNotEmpty()) context.startActivityOrShowError(intent, "Can not open $url") else ((AppProviders.provideBrowser.openUrl as Lazy<*>).value as (String) -> Any?).invoke(url)
    }

    fun startActivityOrShowError(context: Context, intent: Intent, errorMessage: String) =
        context.startActivityOrShowError(intent, errorMessage)

    @Suppress("UNCHECKED_CAST")
    @JvmName("startActivityFromContextOrShowError")
    fun Context.startActivityOrShowError(intent: Intent, errorMessage: String) {
        // A null resolveActivity means no app handles the intent. The message is reported rather
        // than letting startActivity throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) startActivity(intent) else (errorReporter.value as (String) -> Any?).invoke(errorMessage)
    }
}
