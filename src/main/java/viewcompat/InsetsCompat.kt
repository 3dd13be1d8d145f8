/*
 * Gives shorter names to AndroidX's window insets type and its insets listener.
 */
package viewcompat

typealias InsetsCompat = androidx.core.view.WindowInsetsCompat

typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener
