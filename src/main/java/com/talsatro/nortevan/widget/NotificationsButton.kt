/*
 * A button showing an unread-notifications badge and a matching accessibility description. init
 * inflates the layout into the button, binds the counter view, and makes the button clickable,
 * focusable and important for accessibility. accept passes a NotificationsCountState to
 * updateCount, which sets the badge text, its visibility and the description together.
 */
package com.talsatro.nortevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.nortevan.perfectgymgo2.babelgroup.R
import app.contracts.CurrentActivity as CurrentActivityHolder
import app.calendar.NotificationsCountState
import app.core.NotificationsButtonBinding
import strings.StringResolver
import app.support.PluralFormatter
import views.ChildViewFinder
import wiring.AppGraph
import wiring.Consumer

class NotificationsButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    Consumer {

    private val binding: NotificationsButtonBinding

    init {
        // Inflated with this as parent, so the counter is looked up on the button itself.
        inflate(context, R.layout.notifications_button, this)
        val counterView = ChildViewFinder.findChildViewById(this, R.id.newNotificationsCounter)
        if (counterView == null) {
            val name = resources.getResourceName(R.id.newNotificationsCounter)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        binding = NotificationsButtonBinding(26, this, counterView as TextView)
        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    override fun accept(t: Any?) {
        val stateMapping = t as NotificationsCountState?
        updateCount(stateMapping)
    }

    fun updateCount(state: NotificationsCountState?) {
        // A null state is treated as zero notifications.
        val count = state?.notificationsCount ?: 0
        with(binding.counter) {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            // Counts up to 99 use the plain integer template. Larger counts pass 99 to a separate
            // template, so 250 renders the same as any other count above 99.
            text = if (count <= 99) {
                val args = arrayOf<Any>(count)
                StringResolver.format(args, args.size, currentContext(), R.string.android_integer_template)
            } else {
                val args = arrayOf<Any>(99)
                StringResolver.format(args, args.size, currentContext(), R.string.android_too_large_integer_template)
            }
        }
        // The description is a plural string chosen by the count, so 1 and 5 can pick different
        // forms. Zero uses a fixed no-new-notifications string.
        binding.root.contentDescription = if (count > 0) {
            val args = arrayOf<Any>(count)
            PluralFormatter.format(
                args,
                args.size,
                currentContext().resources,
                R.plurals.android_home_notifications_counter_description_new_notifications,
                count
            )
        } else {
            val args = emptyArray<Any>()
            StringResolver.format(
                args,
                args.size,
                currentContext(),
                R.string.android_home_notifications_counter_description_no_new_notifications
            )
        }
    }

    // the current activity if there is one, otherwise the application
    private fun currentContext(): Context {
        // Runs before the application is read from AppGraph, so the fallback is available even
        // when no activity is current.
        AppGraph.ensureInitialized()
        return CurrentActivityHolder.activity ?: AppGraph.provideApplication.application
    }
}
