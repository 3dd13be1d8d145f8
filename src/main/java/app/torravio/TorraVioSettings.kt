/*
 * Reminder settings; MappingFunction kind 1 casts a lambda result to this type.
 */
package app.torravio

data class TorraVioSettings(val isClassRemainderActive: Boolean, val minutesBefore: Int?)
