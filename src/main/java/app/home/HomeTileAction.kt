package app.home

/** The action a tap on a home tile stands for. */
typealias HomeTileAction = views.TileEvent
