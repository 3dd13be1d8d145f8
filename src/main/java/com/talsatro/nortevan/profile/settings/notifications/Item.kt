/*
 * Enumerates six notification setting kinds: club, classes, goal, deals, email and SMS.
 */
package com.talsatro.nortevan.profile.settings.notifications

enum class Item {
    CLUB, CLASSES, GOAL, DEALS, EMAIL, SMS
}
