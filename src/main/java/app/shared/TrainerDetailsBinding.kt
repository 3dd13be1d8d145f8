package app.shared

/** Firebase's component container, under the name some restored files use (as app.runtime does). */
typealias TrainerDetailsBinding = com.google.firebase.components.ComponentContainer
