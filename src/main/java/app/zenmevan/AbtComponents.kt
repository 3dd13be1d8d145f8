package app.zenmevan

import com.google.firebase.abt.component.AbtComponent
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer

/** The A/B testing component factory: the library registrar's private factory lambda, reached by reflection. */
object AbtComponents {
    fun createAbtComponent(container: ComponentContainer): AbtComponent =
        AbtRegistrar::class.java.getDeclaredMethod("lambda\$getComponents\$0", ComponentContainer::class.java)
            .apply { isAccessible = true }
            .invoke(null, container) as AbtComponent
}
