package app.runtime

/** The container the Firebase components get their dependencies from. */
typealias TrainerDetailsBinding = com.google.firebase.components.ComponentContainer
