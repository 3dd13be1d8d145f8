package app.notifications.settings

import app.torravio.TorraVioSettings

/** Whether the class reminder is on; the name the settings mappers read. */
val TorraVioSettings.isTorraVioActive: Boolean
    get() = isClassRemainderActive
