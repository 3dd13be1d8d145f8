package app.delegates

import android.content.Context

/**
 * Reports the local and remote versions of a named module.
 */
interface ScreenNavigation {
    fun getRemoteVersion(context: Context?, name: String?, flag: Boolean): Int

    fun getLocalVersion(context: Context?, name: String?): Int
}
