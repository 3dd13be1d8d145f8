/*
 * Binds one activity-configuration row in a list: the constructor finds the row's checkbox and
 * name views once, and each `bind` call fills them from an `ActivityConfiguration` and wires the
 * row's clicks. The name comes from a localized string resource when the type maps to a known
 * `ActivityType`, or from the raw type name otherwise. Clicks on the row go through
 * `FunctionDispatcher` case 1, and the events it yields go to the `eventS` of the
 * `IntegrationDetailsView` passed in.
 */
package app.tracking

import android.content.ContextWrapper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.talsatro.nortevan.data.ActivityConfiguration
import com.talsatro.nortevan.data.ActivityType
import com.nortevan.perfectgymgo2.babelgroup.R

import app.bindings.ActivityConfigurationItemBinding
import app.di.Injector
import app.navigation.BaseViewHolder
import app.navigation.CurrentActivityHolder
import app.navigation.RxExtensions
import app.rx.ClickMapStream
import app.strings.StringResolver
import app.support.ViewUtils
import app.viewbinding.ViewLookup

class ActivityConfigurationViewHolder(val eventSink: IntegrationDetailsView,
                                      itemView: View) : BaseViewHolder(itemView) {
	
	val binding: ActivityConfigurationItemBinding
	
	init {
		// Looks up the item's child views, reporting the first one that is missing
		val root = itemView as LinearLayout
		// `missingId` moves on to the name view's id only after the checkbox is found, so the
		// exception message names whichever lookup actually failed.
		var missingId = R.id.activityConfigurationItemCheckbox
		val checkbox = ViewLookup.findChildViewById(itemView, R.id.activityConfigurationItemCheckbox) as AppCompatCheckBox?
		var nameView: TextView? = null
		if (checkbox != null) {
			missingId = R.id.activityConfigurationItemName
			nameView = ViewLookup.findChildViewById(itemView, R.id.activityConfigurationItemName) as TextView?
		}
		if (checkbox == null || nameView == null) {
			val resourceName = itemView.resources.getResourceName(missingId)
			throw NullPointerException("Missing required view with ID: " + resourceName)
		}
		binding = ActivityConfigurationItemBinding(root, checkbox, nameView, 14)
	}
	
	/**
	 * `item` must be an `ActivityConfiguration`, or the cast throws `ClassCastException`.
	 */
	override fun bind(item: Any) {
		val activityConfiguration = item as ActivityConfiguration
		val binding = this.binding
		val nameView = binding.activityConfigurationItemName as TextView
		// The type goes to `ActivityType` by its name; a name with no match gives null, so the row
		// shows the raw type name instead.
		val type = ActivityType.fromString(activityConfiguration.type.name)
		val stringRes: Int? = when (type) {
			null -> null
			ActivityType.RUNNING -> R.string.glossary_activity_type_running
			ActivityType.CYCLING -> R.string.glossary_activity_type_cycling
			ActivityType.CLUB_VISIT -> R.string.android_perfect_score_your_points_club_visits
			ActivityType.CLASS_VISIT -> R.string.glossary_activity_type_class_visit
			ActivityType.SWIMMING -> R.string.glossary_activity_type_swimming
			ActivityType.DAILY_ACTIVITY -> R.string.glossary_activity_type_daily_activity
			else -> null
		}
		nameView.text = if (stringRes != null) {
			Injector.ensureInitialized()
			// The chosen strings take no format arguments, so an empty array with size 0 is
			// passed.
			val formatArgs = arrayOf<Any>()
			// Prefer the current activity, fall back to the application context
			var context: ContextWrapper? = CurrentActivityHolder.currentActivity
			if (context == null) {
				context = Injector.provideApplication.application
			}
			// If the resolver returns null, the row falls back to the raw type name, so it never
			// shows empty text from a failed lookup.
			StringResolver.getString(formatArgs, formatArgs.size, context, stringRes) ?: activityConfiguration.type.name
		} else {
			activityConfiguration.type.name
		}
		
		(binding.activityConfigurationItemCheckbox as AppCompatCheckBox).isChecked = activityConfiguration.isTurnedOn
		val activityConfigurationItem = binding.activityConfigurationItem as LinearLayout
		val clicks = ViewUtils.clicks(activityConfigurationItem)
		// Case 1 builds `SettingsToggleEvent(id, !isTurnedOn)` from the configuration captured at
		// this bind. For example, with `isTurnedOn` true, a click yields an event carrying false.
		val toggle = FunctionDispatcher(1, activityConfiguration)
		RxExtensions.bindTo(ClickMapStream(clicks, MappingFunction(6, toggle), 3), eventSink.eventS)
	}
}
