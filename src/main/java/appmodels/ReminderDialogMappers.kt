package appmodels

import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import io.reactivex.Single
import states.Failure
import states.Success

/**
 * Stores the class reminder dialog's settings with [updater] ([kind] 4): a Success with the stored
 * settings, or a Failure when the write failed.
 */
class ReminderDialogMappers(val kind: Int, val updater: ClassReminderDialogSettingsUpdater) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        val settings = input as DbTorraVioDialogSettings
        return updater(settings)
            .toSingleDefault<Any>(Success(settings))
            .onErrorReturn { Failure(it) }
    }
}
