package config

/** How a timeline is laid out; kept as the owner gives it. */
interface TimelineConfig
