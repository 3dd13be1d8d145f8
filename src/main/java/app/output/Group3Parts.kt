package app.output

import android.view.View
import androidx.room.DatabaseConfiguration
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.r_2
import androidx.room.x_2
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.booking.BookedTrainingsView
import app.contracts.MultiTypeAdapter
import app.databinding.ClassesListBinding
import app.flow.FilterView
import app.navigation.BaseViewHolder
import app.profile.filter.ActivityFilterViewHolder
import app.timeline.ActivityModel
import com.talsatro.nortevan.pt.trainer.availability.FreeSlotsList
import java.util.concurrent.locks.ReentrantLock

/*
 * What LambdaDispatcher and ReceiverFunctionAdapter read under names their owners do not give:
 * fields the owners keep private (read reflectively) and the library calls under their restored
 * names.
 */

private fun Any.privateField(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** The id of the activity a row shows; a tap on the row selects it. */
val ActivityModel.activity: Long get() = id

/** The rows the booked trainings list shows, day headers and trainings, which the view keeps to itself. */
@Suppress("UNCHECKED_CAST")
internal val BookedTrainingsView.items: List<Any>
    get() = privateField(BookedTrainingsView::class.java, "items") as List<Any>

/** The database's SupportSQLite open helper for [config]; Room keeps the factory method protected. */
fun RoomDatabase.createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
    RoomDatabase::class.java.getDeclaredMethod("createOpenHelper", DatabaseConfiguration::class.java)
        .apply { isAccessible = true }
        .invoke(this, config) as SupportSQLiteOpenHelper

/** The free slots list's views, which the list keeps to itself. */
val FreeSlotsList.binding: ClassesListBinding
    get() = privateField(FreeSlotsList::class.java, "binding") as ClassesListBinding

/** The free slots list's adapter, which the list keeps to itself. */
val FreeSlotsList.adapter: MultiTypeAdapter
    get() = privateField(FreeSlotsList::class.java, "adapter") as MultiTypeAdapter

/** A row of the activities filter: one checkable activity type. */
fun FilterView.ViewHolder(view: View): BaseViewHolder = ActivityFilterViewHolder(this, view)

/** The lock the tracker holds while it reads or changes its observers. */
val InvalidationTracker.e: ReentrantLock
    get() = privateField(InvalidationTracker::class.java, "observerMapLock") as ReentrantLock

/** The tracker's observers, each with the record of the tables it watches. */
val InvalidationTracker.d: Map<InvalidationTracker.Observer, x_2>
    get() = (privateField(InvalidationTracker::class.java, "observerMap") as Map<*, *>).entries
        .associate { (observer, wrapper) -> observer as InvalidationTracker.Observer to x_2(wrapper!!) }

/**
 * The multi-instance client an observer belongs to (the observer a client registers keeps it as
 * its outer instance); any other observer is given back as it is.
 */
val InvalidationTracker.Observer.Z: Any
    get() {
        val outer = javaClass.declaredFields.firstOrNull { it.name == "this\$0" } ?: return this
        return r_2(outer.apply { isAccessible = true }.get(this)!!)
    }

/** Sends the invalidated [tables] to the other instances, on behalf of client [clientId]. */
fun IMultiInstanceInvalidationService.K(tables: Array<String>, clientId: Int) =
    broadcastInvalidation(clientId, tables)
