package app.components

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/** Builds a component from the dependencies in its container (a Firebase ComponentFactory). */
interface ComponentProvider : ComponentFactory<Any?> {
    fun provide(container: ComponentContainer): Any?

    override fun create(container: ComponentContainer): Any? = provide(container)
}
