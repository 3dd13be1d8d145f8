package units

import com.talsatro.nortevan.data.Units

/** An answer of the units picker. */
sealed class UnitsPickerEvent

/** The member picked [units]. */
data class UnitsPicked(val units: Units) : UnitsPickerEvent()

/** The picker was closed without a choice. */
object UnitsPickerCancelled : UnitsPickerEvent()
