package com.talsatro.nortevan.profile.goal

import goal.screen.GoalScreen

/** The toolbar and bottom bar of the goal screen. */
internal val GoalScreen.toolbar get() = getToolbar()
internal val GoalScreen.bottomNavigation get() = getBottomNavigation()
