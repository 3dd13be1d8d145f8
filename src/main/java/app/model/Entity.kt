package app.model

/** A value the screens pass on without reading it (a loaded item of any kind). */
typealias Entity = Any
