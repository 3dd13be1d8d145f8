package app.items

/** Makes one component out of the components of a container (Firebase's component factory). */
typealias ItemProvider = com.google.firebase.components.ComponentFactory<Any?>
