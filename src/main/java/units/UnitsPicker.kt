package units

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxrelay2.PublishRelay
import com.nortevan.perfectgymgo2.babelgroup.R
import com.talsatro.nortevan.data.UnitSystem
import com.talsatro.nortevan.data.Units
import io.reactivex.Observable

/**
 * The dialog in which the member picks the units: [update] shows it with the current units checked,
 * or closes it for null. A pick sends UnitsPicked with the chosen units, back or an outside touch
 * sends UnitsPickerCancelled.
 */
class UnitsPicker(private val context: Context) {

    private val relay = PublishRelay.create<UnitsPickerEvent>()
    private val systems = UnitSystem.entries

    /** The answers of the picker. */
    val events: Observable<UnitsPickerEvent> get() = relay

    /** The dialog currently built; it is rebuilt whenever the current units change. */
    var dialog: AlertDialog = build(null)
        private set
    private var shownUnits: Units? = null

    fun update(currentUnits: Units?) {
        if (currentUnits == null) {
            shownUnits = null
            if (dialog.isShowing) dialog.dismiss()
            return
        }
        if (currentUnits != shownUnits || !dialog.isShowing) {
            if (dialog.isShowing) dialog.dismiss()
            dialog = build(currentUnits)
            shownUnits = currentUnits
            dialog.show()
        }
    }

    private fun build(units: Units?): AlertDialog {
        val labels = systems.map { context.getString(label(it)) }.toTypedArray()
        val checked = units?.let { systems.indexOf(it.length) } ?: -1
        return AlertDialog.Builder(context, R.style.BaseDialogTheme)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                shownUnits = null
                dialog.dismiss()
                relay.accept(UnitsPicked(Units(systems[which])))
            }
            .setOnCancelListener {
                shownUnits = null
                relay.accept(UnitsPickerCancelled)
            }
            .create()
    }

    private fun label(system: UnitSystem): Int = when (system) {
        UnitSystem.METRIC -> R.string.android_goal_type_distance_unit_metric
        UnitSystem.IMPERIAL -> R.string.android_goal_type_distance_unit_imperial
    }
}
