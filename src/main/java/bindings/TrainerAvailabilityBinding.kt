package bindings

import android.view.View

/** The views of the settings screen. */
class TrainerAvailabilityBinding(
    val bottomNavigation: View,
    val changePasswordSection: View,
    val changeUnitsSection: View,
    val classRemindersSection: View,
    val notificationsSection: View,
    val privacySection: View,
    val toolbar: View,
)
