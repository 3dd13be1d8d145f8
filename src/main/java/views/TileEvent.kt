package views

/** The event a home tile posts when it is tapped. */
interface TileEvent
