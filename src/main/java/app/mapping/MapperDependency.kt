package app.mapping

/** What the mapping functions are created with. */
interface MapperDependency

/** The configuration a config mapper reads. */
interface MapperConfig
