package app.components

/** A component type registered under a qualifier annotation (Firebase components' Qualified). */
typealias Dependency<T> = com.google.firebase.components.Qualified<T>
