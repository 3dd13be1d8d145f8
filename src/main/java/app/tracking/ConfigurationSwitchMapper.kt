package app.tracking

/**
 * Maps the on/off switch of one activity type's configuration (a Boolean, true for on) to the
 * event that selects or deselects it.
 */
class ConfigurationSwitchMapper(val activityTypeId: Long) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = ActivityConfigurationSelectedEvent(activityTypeId, p1 as Boolean)
}
