/*
 * Names the settings entries as constants; declares no behaviour.
 */
package com.talsatro.nortevan.profile.settings

object AppSettings {

    enum class Settings {
        CHANGE_PASSWORD,
        CHANGE_UNITS,
        NOTIFICATIONS,
        PRIVACY,
        CLASS_REMINDER
    }
}
