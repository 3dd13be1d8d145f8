package com.talsatro.nortevan.home.tiles

import com.talsatro.nortevan.data.GoalProgressData

/** The goal tile's title: the goal's name. */
val GoalProgressData.progressTitle: String get() = name

/** The goal tile's description: the goal's target. */
val GoalProgressData.progressSubTitle: String get() = target
