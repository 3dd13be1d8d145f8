package appmodels

import com.talsatro.nortevan.data.DbTorraVioDialogSettings
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Saves account settings on the server: a call such as `api::updateAccountNotificationsSettings`,
 * taking the session token and the settings and answering with the server's response.
 */
typealias AccountSettingsUpdater = (String, Any) -> Single<*>

/** Stores the class reminder dialog's settings in the database. */
typealias ClassReminderDialogSettingsUpdater = (DbTorraVioDialogSettings) -> Completable
