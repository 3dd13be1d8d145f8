package goal.screen

/**
 * The events of the goal screen: its buttons, pull to refresh and the answers of its dialogs.
 */
sealed class ScreenEvent
