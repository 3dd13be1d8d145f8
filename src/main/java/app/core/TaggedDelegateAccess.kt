// The short or private members that TaggedDelegate reads on AndroidX classes, each through the
// public member that does the same or, where there is none, through reflection.
package app.core

import android.view.View
import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.DecorToolbar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

/** The lock mode of the drawer [view] (getDrawerLockMode). */
fun DrawerLayout.f(view: View): Int = getDrawerLockMode(view)

/** Closes the drawer [view] (closeDrawer). */
fun DrawerLayout.b(view: View) = closeDrawer(view)

private val toolbarActionBar: Class<*> by lazy { Class.forName("androidx.appcompat.app.ToolbarActionBar") }

/** The window callback a toolbar action bar reports its menu to (its mWindowCallback). */
val ActionBar.windowCallback: Window.Callback
    get() = field(toolbarActionBar, "mWindowCallback").get(this) as Window.Callback

/** The toolbar wrapper a toolbar action bar draws into (its mDecorToolbar). */
val ActionBar.decorToolbar: DecorToolbar
    get() = field(toolbarActionBar, "mDecorToolbar").get(this) as DecorToolbar

/** The toolbar of the wrapper. */
val DecorToolbar.toolbar: Toolbar
    get() = viewGroup as Toolbar

/** The adapter that list changes are passed to (its mAdapter). */
val AdapterListUpdateCallback.adapter: RecyclerView.Adapter<*>
    get() = field(AdapterListUpdateCallback::class.java, "mAdapter").get(this) as RecyclerView.Adapter<*>

fun RecyclerView.Adapter<*>.notifyRangeInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)

fun RecyclerView.Adapter<*>.notifyRangeRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)

fun RecyclerView.Adapter<*>.notifyMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)

fun RecyclerView.Adapter<*>.notifyRangeChanged(position: Int, count: Int) = notifyItemRangeChanged(position, count)

/** The layout manager's height. */
val RecyclerView.LayoutManager.l0: Int
    get() = height

/** The child at [index] (getChildAt). */
fun RecyclerView.LayoutManager.F(index: Int): View? = getChildAt(index)

/** The insets themselves, which answer isConsumed() as their implementation does. */
val WindowInsetsCompat.impl: WindowInsetsCompat
    get() = this

fun WindowInsetsCompat.systemWindowInsetTop(): Int = getSystemWindowInsetTop()

/** The insets the layout last applied (its mLastInsets). */
var CoordinatorLayout.n0: WindowInsetsCompat?
    get() = field(CoordinatorLayout::class.java, "mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = field(CoordinatorLayout::class.java, "mLastInsets").set(this, value)

/** Whether the layout draws the status bar background (its mDrawStatusBarBackground). */
var CoordinatorLayout.o0: Boolean
    get() = field(CoordinatorLayout::class.java, "mDrawStatusBarBackground").getBoolean(this)
    set(value) = field(CoordinatorLayout::class.java, "mDrawStatusBarBackground").setBoolean(this, value)
