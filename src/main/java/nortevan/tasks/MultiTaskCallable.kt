/*
 * Runs one of four background jobs picked by kind, using two untyped inputs. Kind 0 starts an
 * in-app update flow at most once per UpdateInfo. Kind 1 queues an incoming messaging intent and
 * starts the app's messaging service, returning a status code. Kind 2 turns a list of classes into
 * display rows with a header for each day. The last kind writes stored content to a private file.
 * Each branch casts its inputs to fixed types, so inputs of the wrong type throw
 * ClassCastException.
 */
package nortevan.tasks

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log
import com.talsatro.nortevan.classes.list.ClassesListView
import com.talsatro.nortevan.data.ClassesDetailsWithBookings
import com.nortevan.perfectgymgo2.babelgroup.R
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.wiring.AppProviders
import messaging.Callback
import messaging.FirebaseMessagingRegistry
import rows.RowDetails
import rows.RowValue
import storage.FileStoreData
import storage.FileStoreTask
import strings.StringResolver
import app.bookings.rx.UpdateInfo
import app.support.ClassDetailsMapper
import app.support.DateTimeFormatKt
import java.time.LocalDate
import java.util.ArrayDeque
import java.util.concurrent.Callable

// Runs one of several background tasks, chosen by kind.
class MultiTaskCallable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Callable<Any?> {

    /**
     * Sets up kind 2 with the list and date. The view is not stored.
     */
    constructor(view: ClassesListView, list: List<*>, date: LocalDate) : this(2, list, date)

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val updateInfo = first as UpdateInfo?
                val activity = second as Activity?
                // Both required update options are always set, so this check never fails.
                var flags = 2
                flags = flags or 1
                if (flags.toByte() != 3.toByte()) {
                    val missing = StringBuilder()
                    if (flags and 1 == 0) {
                        missing.append(" appUpdateType")
                    }
                    if (flags and 2 == 0) {
                        missing.append(" allowAssetPackDeletion")
                    }
                    throw IllegalStateException("Missing required properties:" + missing.toString())
                }
                val updateIntent = updateInfo?.updateIntent
                // Setting updateStarted before the launch means a second call with the same
                // UpdateInfo returns false and does not start the flow again. When there is no
                // UpdateInfo or no intent, the result is also false.
                return if (updateInfo != null && updateIntent != null && !updateInfo.updateStarted) {
                    updateInfo.updateStarted = true
                    // The activity must be non-null once an update can start, or the !! throws.
                    // The result comes back to that activity with request code 666.
                    activity!!.startIntentSenderForResult(
                        updateIntent.intentSender,
                        666,
                        null,
                        0,
                        0,
                        0,
                        null
                    )
                    true
                } else {
                    false
                }
            }
            1 -> {
                val context = first as Context
                val intent = second as Intent
                val firebaseMessagingRegistry = FirebaseMessagingRegistry.getInstance()
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Starting service")
                }
                (firebaseMessagingRegistry.pendingIntents as ArrayDeque<Intent>).offer(intent)
                val intent2 = Intent("com.google.firebase.MESSAGING_EVENT")
                intent2.setPackage(context.packageName)
                // The service class name is resolved once and then cached on the registry, with
                // the lock keeping the lookup and the write together. Failed lookups are not
                // cached, so the next call tries again.
                val className: String? = synchronized(firebaseMessagingRegistry) {
                    val cachedName = firebaseMessagingRegistry.serviceClassName as String?
                    if (cachedName != null) {
                        cachedName
                    } else {
                        val packageManager = context.packageManager
                        val resolveInfo = packageManager.resolveService(intent2, 0)
                        var resolved = false
                        if (resolveInfo == null || resolveInfo.serviceInfo == null) {
                            Log.e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                            return@synchronized null
                        }
                        val serviceInfo = resolveInfo.serviceInfo
                        if (context.packageName == serviceInfo.packageName &&
                            serviceInfo.name != null
                        ) {
                            // A manifest name starting with "." is relative, so it gets the
                            // package name in front. For example, ".Svc" in package p becomes
                            // "p.Svc".
                            if (serviceInfo.name.startsWith(".")) {
                                firebaseMessagingRegistry.serviceClassName = context.packageName + serviceInfo.name
                            } else {
                                firebaseMessagingRegistry.serviceClassName = serviceInfo.name
                            }
                            resolved = true
                        }
                        if (resolved) {
                            firebaseMessagingRegistry.serviceClassName as String?
                        } else {
                            Log.e(
                                "FirebaseMessaging",
                                "Error resolving target intent service, skipping classname enforcement. Resolved service was: " +
                                        serviceInfo.packageName + "/" + serviceInfo.name
                            )
                            return@synchronized null
                        }
                    }
                }
                // When no class name was found, the intent stays limited only to the package and
                // is still started.
                if (className != null) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Restricting intent to a specific service: $className")
                    }
                    intent2.setClassName(context.packageName, className)
                }
                return try {
                    // Status codes: -1 means the service started, 404 means no service matched,
                    // 401 means a SecurityException, and 402 means an IllegalStateException, as
                    // thrown when a start from the background is refused.
                    val name: ComponentName? = if (firebaseMessagingRegistry.hasWakeLockPermission(context)) {
                        Callback.startWithWakeLock(context, intent2)
                    } else {
                        val started = context.startService(intent2)
                        Log.d(
                            "FirebaseMessaging",
                            "Missing wake lock permission, service start may be delayed"
                        )
                        started
                    }
                    if (name == null) {
                        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
                        404
                    } else {
                        -1
                    }
                } catch (e: SecurityException) {
                    Log.e(
                        "FirebaseMessaging",
                        "Error while delivering the message to the serviceIntent",
                        e
                    )
                    401
                } catch (e: IllegalStateException) {
                    Log.e(
                        "FirebaseMessaging",
                        "Failed to start service while in background: $e"
                    )
                    402
                }
            }
            2 -> {
                val list = first as List<ClassesDetailsWithBookings>
                val date = second as LocalDate
                val rows = ArrayList<Any>()
                // A header goes before the first item and before every item whose start day
                // differs from the previous one. Days D, D, D+1 give header, row, row, header,
                // row, so five rows. The list is assumed to be sorted by day. A day that shows up
                // again later gets a second header.
                list.forEachIndexed { index, classWithBookings ->
                    // A header row starts every new day.
                    if (index == 0 || ClassDetailsMapper.startDay(list[index - 1].details) != ClassDetailsMapper.startDay(classWithBookings.details)) {
                        val startDate = ClassDetailsMapper.startDay(classWithBookings.details)
                        val details = classWithBookings.details
                        // "today" is used when the class starts on date. "tomorrow" is used when
                        // it starts the day after date. Any other day shows its formatted start
                        // date.
                        val dayLabel: String = if (date == ClassDetailsMapper.startDay(details)) {
                            AppProviders.prepare()
                            val args = arrayOfNulls<Any>(0)
                            StringResolver.resolve(
                                args,
                                args.size,
                                CurrentActivityHolder.context ?: AppProviders.provideApplication.application,
                                R.string.glossary_today
                            )
                        } else if (date == ClassDetailsMapper.startDay(details).minusDays(1L)) {
                            AppProviders.prepare()
                            val args = arrayOfNulls<Any>(0)
                            StringResolver.resolve(
                                args,
                                args.size,
                                CurrentActivityHolder.context ?: AppProviders.provideApplication.application,
                                R.string.glossary_tomorrow
                            )
                        } else {
                            DateTimeFormatKt.formatDate(
                                DateTimeFormatKt.parseDate(
                                    details.startDate
                                )
                            )
                        }
                        val subtitle: String = ClassDetailsMapper.sectionSubtitle(classWithBookings.details)
                        rows.add(RowValue(startDate, dayLabel, subtitle))
                    }
                    // Every class gets exactly one details row, keyed by its id, placed after any
                    // header for its day.
                    rows.add(RowDetails(classWithBookings.details.id, classWithBookings))
                }
                return rows
            }
            else -> {
                val task = first as FileStoreTask
                val data = second as FileStoreData
                val store = task.store
                // Locking on the store stops two writes to the same file from interleaving.
                // MODE_PRIVATE replaces the file's contents instead of appending to them.
                synchronized(store) {
                    val openFileOutput =
                        store.context.openFileOutput(store.fileName, Context.MODE_PRIVATE)
                    try {
                        openFileOutput.write(data.content.toString().toByteArray(Charsets.UTF_8))
                    } finally {
                        // The stream is closed even when the write throws, and the exception still
                        // reaches the caller.
                        openFileOutput.close()
                    }
                }
                return null
            }
        }
    }
}
