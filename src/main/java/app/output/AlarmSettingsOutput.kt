package app.output

import com.talsatro.nortevan.appmodel.navigation.Screen

/** The screen that ShowAlarmSettings opens: the class reminder settings. */
val AlarmSettingsOutput: Screen get() = Screen.SETTINGS_CLASS_REMINDER
