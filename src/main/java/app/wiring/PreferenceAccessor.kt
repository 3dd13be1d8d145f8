package app.wiring

import app.settings.Preferences

/** Writes one stored value of [preferences]: the [index]-th, in the order Preferences gives. */
class PreferenceAccessor(private val preferences: Preferences, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = preferences.set(index, value)
}
