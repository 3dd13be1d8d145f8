package app.fragment

import android.app.Activity
import android.content.Intent
import java.util.ArrayDeque

/*
 * AndroidX's Fragment and FragmentManager, under the names the restored fragment code uses, in
 * forms Java can see. The manager's launcher callbacks read two of its internals (the queue of
 * fragments waiting for a launcher result, and the store that finds a fragment by its key): the
 * library keeps them package-private, so they are read by reflection.
 */

/**
 * AndroidX's Fragment. [called] is the flag each lifecycle callback sets to show it ran. The
 * library checks a flag of its own, private to it, which only its own callbacks set.
 */
open class SupportFragment : androidx.fragment.app.Fragment() {
    @JvmField
    var called = false

    /** The activity this fragment is attached to; null before attach and after detach. */
    fun getHostActivity(): Activity? = activity
}

/** AndroidX's FragmentManager [manager], with the internals its launcher callbacks read. */
class FragmentManager(@JvmField val manager: androidx.fragment.app.FragmentManager) {
    /** The fragments that started a launcher, oldest first. */
    @JvmField
    val pendingRequests = PendingRequests(manager)

    /** Finds the manager's fragments by their key. */
    @JvmField
    val fragmentStore = FragmentStore(manager)
}

/** A fragment waiting for a launcher result: its key and the request code it asked with. */
class HomeState(@JvmField val fragmentKey: String, @JvmField val requestCode: Int)

/** The manager's queue of [HomeState]s, each taken once by the result it waits for. */
class PendingRequests(private val manager: androidx.fragment.app.FragmentManager) {
    /** Removes and returns the oldest waiting fragment, or null when none waits. */
    fun pollFirst(): HomeState? {
        val field = androidx.fragment.app.FragmentManager::class.java.getDeclaredField("mLaunchedFragments")
        field.isAccessible = true
        val info = (field.get(manager) as ArrayDeque<*>).pollFirst() ?: return null
        val who = info.javaClass.getDeclaredField("mWho").apply { isAccessible = true }
        val requestCode = info.javaClass.getDeclaredField("mRequestCode").apply { isAccessible = true }
        return HomeState(who.get(info) as String, requestCode.getInt(info))
    }
}

/** The manager's fragments, found by the key each fragment is given when added. */
class FragmentStore(private val manager: androidx.fragment.app.FragmentManager) {
    /** The fragment with [key], or null when the manager holds none. */
    fun findFragment(key: String): Fragment2? {
        val field = androidx.fragment.app.FragmentManager::class.java.getDeclaredField("mFragmentStore")
        field.isAccessible = true
        val store = field.get(manager)
        val find = store.javaClass.getDeclaredMethod("findFragmentByWho", String::class.java)
        find.isAccessible = true
        return (find.invoke(store, key) as androidx.fragment.app.Fragment?)?.let { Fragment2(it) }
    }
}

/** A fragment of the manager, receiving the launcher results meant for it. */
class Fragment2(@JvmField val fragment: androidx.fragment.app.Fragment) {
    @Suppress("DEPRECATION")
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Suppress("DEPRECATION")
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
