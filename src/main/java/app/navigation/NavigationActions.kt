package app.navigation

/** The permission events publisher that ConstantProvider 7 hands out; nothing reads it. */
object NavigationActions
