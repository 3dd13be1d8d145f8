package mh

import android.util.Log

/**
 * Receives the error of the first start's copy of the legacy database into the encrypted one. The
 * copy is not retried: the encrypted database keeps what was copied, and the error is logged.
 */
class MigrationErrorHandler private constructor() : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Log.e("DbMigration", "Copying the legacy database failed", error)
    }

    companion object {
        @JvmField
        val INSTANCE = MigrationErrorHandler()
    }
}
