package mappers

import app.mapping.MapperConfig

/** A mapper over the configuration [config]. */
class ConfigMapper(@JvmField val config: MapperConfig)
