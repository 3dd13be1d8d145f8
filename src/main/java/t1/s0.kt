package t1

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** AndroidX ViewCompat under its restored short name; j is setOnApplyWindowInsetsListener. */
object s0 {
    @JvmStatic
    fun j(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
