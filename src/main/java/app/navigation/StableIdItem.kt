package app.navigation

/**
 * A list item with a stable [id], for Kotlin items that declare the id as a property (the Java
 * [Identifiable] can only be met with a getId function).
 */
interface StableIdItem {
    val id: Long
}
