/*
 * Renders one TorraVioItem row: a localized reminder label chosen by period, a checkbox mirroring
 * isSelected, and a click stream reported to the owning TorraVioSettingsView. Each bind subscribes
 * a click mapping to owner.getEventS() using MappingFunction kind 6, whose else branch expects a
 * PeriodSelected from an app.companies.MappingFunction built around the item.
 */
package app.torravio

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import app.navigation.BaseViewHolder
import app.navigation.CurrentActivityHolder
import app.navigation.subscribeWith
import app.support.ViewUtils
import app.wiring.AppProviders
import com.talsatro.nortevan.data.TorraVioPeriod
import com.nortevan.perfectgymgo2.babelgroup.R
import rows.Component

class TorraVioViewHolder(val owner: TorraVioSettingsView, view: View) : BaseViewHolder(view) {
    private val binding = Component.bind(view)

    override fun bind(value: Any) {
        // The cast requires the adapter to pass TorraVioItem values.
        val item = value as TorraVioItem
        // Marks this holder not recyclable, so RecyclerView will not reuse it for another
        // position.
        this.setIsRecyclable(false)
        val reminderText = binding.reminderText as TextView
        // This when is an expression with no else branch, so each new TorraVioPeriod value
        // needs its own branch here.
        val s = when (val period = item.period) {
            // Each branch calls getTranslator, then resolves text from the current activity, or
            // from the application when no activity is set.
            TorraVioPeriod.AT_TIME_OF_EVENT -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application)
                    .getString(R.string.android_class_reminder_at_time_of_event, *emptyArray<Any>())
            }
            // Minute periods pass period.minutes as both the plural quantity and the format
            // argument, so a value of 5 selects the quantity-5 plural form and prints 5.
            TorraVioPeriod.FIVE_MINUTES -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_minutes_before,
                        period.minutes,
                        *arrayOf<Any>(period.minutes)
                    )
            }
            TorraVioPeriod.TEN_MINUTES -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_minutes_before,
                        period.minutes,
                        *arrayOf<Any>(period.minutes)
                    )
            }
            // QUARTER shares the minutes plural with FIVE_MINUTES and TEN_MINUTES, so its label
            // shows whatever minutes value the period holds.
            TorraVioPeriod.QUARTER -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_minutes_before,
                        period.minutes,
                        *arrayOf<Any>(period.minutes)
                    )
            }
            // Hour periods use integer division by 60: 120 minutes gives 2, and 90 would truncate
            // to 1.
            TorraVioPeriod.ONE_HOUR -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_hours_before,
                        period.minutes / 60,
                        *arrayOf<Any>(period.minutes / 60)
                    )
            }
            TorraVioPeriod.TWO_HOURS -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_hours_before,
                        period.minutes / 60,
                        *arrayOf<Any>(period.minutes / 60)
                    )
            }
            // Day periods divide by 1440 minutes per day, so 2880 minutes gives quantity 2.
            TorraVioPeriod.ONE_DAY -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_days_before,
                        period.minutes / 1440,
                        *arrayOf<Any>(period.minutes / 1440)
                    )
            }
            TorraVioPeriod.TWO_DAYS -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application).resources
                    .getQuantityString(
                        R.plurals.android_class_reminder_days_before,
                        period.minutes / 1440,
                        *arrayOf<Any>(period.minutes / 1440)
                    )
            }
            // NONE and AT_TIME_OF_EVENT use fixed strings with no format arguments.
            TorraVioPeriod.NONE -> {
                AppProviders.getTranslator()
                (CurrentActivityHolder.currentActivity ?: AppProviders.provideApplication.application)
                    .getString(R.string.android_class_reminder_none, *emptyArray<Any>())
            }
        }
        reminderText.setText(s)
        (binding.reminderCheckBox as AppCompatCheckBox).setChecked(item.isSelected)
        // Kind 6 reaches MappingFunction's else branch, which throws ClassCastException unless
        // app.companies.MappingFunction(29, item) returns a PeriodSelected.
        ViewUtils.clicks(binding.root)
            .map(MappingFunction(app.companies.MappingFunction(29, item), 6) as ug.l_2<Any, Any>)
            .subscribeWith(owner.getEventS())
    }
}
