package backendconfig

/** The settings the backends are created with. */
class BackendSettings
