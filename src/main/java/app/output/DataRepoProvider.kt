/*
 * Runs one no-argument action picked by kind, acting on the bound receiver that
 * FunctionReferenceImpl keeps. The remaining constructor arguments go only to that superclass.
 * Most kinds cast receiver to a database, API, context holder, Room database or back-press
 * dispatcher, so its runtime type must match the kind or the cast throws. Kinds 10 to 12 test the
 * current thread, and any other kind builds a fresh data repository.
 */
package app.output

import android.app.AlarmManager
import android.os.Looper
import app.booking2.LazyFactory
import app.navigation.ContextLazyHolder
import app.wiring.AppProviders
import com.talsatro.nortevan.api.NorteVanApi
import com.talsatro.nortevan.data.repo.FetchDataRepo
import com.talsatro.nortevan.data.repo.NorteVanDataFetcher
import com.talsatro.nortevan.db.encrypted.INewNorteVanDb

// Several bound no-argument function references sharing one class; [kind] selects which one runs.
public class DataRepoProvider(
   arity: Int,
   boundReceiver: Any?,
   owner: Class<*>,
   functionName: String,
   signature: String,
   flags: Int,
   public val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, functionName, signature, flags), ei.a_2<Any?> {
   public override fun invoke(): Any? {
      // A kind outside 0 to 12, such as 13 or -1, reaches the else branch rather than failing.
      when (kind) {
         0 -> {
            return (receiver as INewNorteVanDb).markAllNotificationsAsRead()
         }
         1 -> {
            return (receiver as INewNorteVanDb).clearUserData()
         }
         2 -> {
            return (receiver as INewNorteVanDb).clearMembershipData()
         }
         3 -> {
            return (receiver as INewNorteVanDb).clearAllDeletedData()
         }
         4 -> {
            return (receiver as NorteVanApi).onlineJoin()
         }
         5 -> {
            return (receiver as INewNorteVanDb).clearDbPendingOrders()
         }
         6 -> {
            // The holder's alarmManager may be null; && short-circuits, so canScheduleExactAlarms
            // runs only on a real AlarmManager, and the Boolean is wrapped in a Single.
            val alarmManager = (receiver as ContextLazyHolder).alarmManager as AlarmManager?
            return io.reactivex.Single.just(alarmManager != null && androidx.core.app.AlarmManagerCompat.canScheduleExactAlarms(alarmManager))
         }
         7 -> {
            // The synthetic accessor is hidden from Kotlin, so it is called reflectively.
            androidx.room.RoomDatabase::class.java.getMethod("access\$onClosed", androidx.room.RoomDatabase::class.java)
                .invoke(null, receiver)
            // The reflective call's return value is dropped and Unit is returned; if the accessor
            // is absent, getMethod throws NoSuchMethodException.
            return Unit
         }
         8 -> {
            androidx.activity.OnBackPressedDispatcher::class.java
                .getMethod("access\$updateEnabledCallbacks", androidx.activity.OnBackPressedDispatcher::class.java)
                .invoke(null, receiver)
            return Unit
         }
         9 -> {
            androidx.activity.OnBackPressedDispatcher::class.java
                .getMethod("access\$updateEnabledCallbacks", androidx.activity.OnBackPressedDispatcher::class.java)
                .invoke(null, receiver)
            return Unit
         }
         10 -> {
            val threadName = Thread.currentThread().name
            // ignoreCase is false, so "Firebase Background Thread #3" matches while "firebase
            // background thread #3" does not.
            return threadName.contains("Firebase Background Thread #", false)
         }
         11 -> {
            val threadName = Thread.currentThread().name
            return threadName.contains("Firebase Blocking Thread #", false)
         }
         12 -> {
            // True on every thread except the main Looper's thread.
            return !Looper.getMainLooper().isCurrentThread
         }
         else -> {
            // Each call builds a new fetcher and FetchDataRepo; the API and database come from the
            // providers' lazyInstance values, cast before use.
            val api = (AppProviders.provideNorteVanApi.lazyInstance as qh.l_2<*>).value as NorteVanApi
            val db = ((AppProviders.norteVanDb as LazyFactory).lazyInstance as qh.l_2<*>).value as INewNorteVanDb
            val fetcher = NorteVanDataFetcher(api, db)
            return FetchDataRepo(fetcher)
         }
      }
   }
}
