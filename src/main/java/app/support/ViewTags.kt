/*
 * Stores the given owner, or null to clear it, as a view tag under the back-pressed dispatcher
 * owner id.
 */
package app.support

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import com.nortevan.perfectgymgo2.babelgroup.R

fun View.setBackPressedDispatcherOwner(backPressedDispatcherOwner: OnBackPressedDispatcherOwner?) {
    setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, backPressedDispatcherOwner)
}
