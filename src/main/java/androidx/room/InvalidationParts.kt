package androidx.room

import java.util.concurrent.atomic.AtomicBoolean

/*
 * Room's invalidation tracker hands a set of invalidated table ids to each observer that watches
 * one of those tables; a multi-instance client then broadcasts the table names to the other
 * instances (ReceiverFunctionAdapter, case 6). The tracker is public API, its observer wrapper
 * and the client are internal to the library, so their fields are read reflectively under the
 * restored names.
 */

/** The invalidation tracker of a database. */
typealias l_2 = InvalidationTracker

/** The tracker's record of one observer: the observer and the tables it watches. */
class x_2(private val wrapper: Any) {

    private fun field(name: String): Any? =
        wrapper.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(wrapper)

    /** The observer that is told of the invalidated tables. */
    val a: InvalidationTracker.Observer get() = field("observer") as InvalidationTracker.Observer

    /** The ids of the watched tables. */
    val b: IntArray get() = field("tableIds") as IntArray

    /** The names of the watched tables, in the order of [b]. */
    @Suppress("UNCHECKED_CAST")
    val c: Array<String> get() = field("tableNames") as Array<String>

    /** The one watched table's name as a set, for an observer that watches a single table. */
    @Suppress("UNCHECKED_CAST")
    val d: Set<String> get() = (field("singleTableSet") as Set<String>?) ?: c.toSet()
}

/** A client that shares the invalidations of one database between processes. */
class r_2(private val client: Any) {

    private fun field(name: String): Any? =
        client.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(client)

    /** Set once the client has stopped: it broadcasts nothing more. */
    val e: AtomicBoolean get() = field("stopped") as AtomicBoolean

    /** The id the invalidation service gave this client. */
    val f: Int get() = field("clientId") as Int

    /** The invalidation service, or null until it is connected. */
    val g: IMultiInstanceInvalidationService? get() = field("invalidationService") as IMultiInstanceInvalidationService?
}
