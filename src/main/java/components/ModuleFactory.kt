package components

/** Firebase's component factory, under the name some restored files use. */
typealias ModuleFactory = com.google.firebase.components.ComponentFactory<Any>

/** Firebase's component container, under the name some restored files use (as app.runtime does). */
typealias TrainerDetailsBinding = com.google.firebase.components.ComponentContainer
