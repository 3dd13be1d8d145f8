package t1

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat

/** AndroidX ViewCompat under its restored short name; j is setOnApplyWindowInsetsListener, a is animate. */
object s0 {
    @JvmStatic
    fun j(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    @JvmStatic
    fun a(view: View): ViewPropertyAnimatorCompat = ViewCompat.animate(view)
}
