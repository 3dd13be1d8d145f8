package settings

/** A one-value step of the settings screens (a view event to its action). */
typealias SettingsMapper = (Any) -> Any?
