package app.sqlite

import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Method

/**
 * The hidden `SQLiteDatabase.getThreadSession()` method, looked up once; null when the platform
 * has no such method or denies access to it.
 */
object SessionReflection {

    @JvmStatic
    val getThreadSession: Lazy<Method?> = lazy {
        try {
            SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
        } catch (e: Throwable) {
            null
        }
    }
}
