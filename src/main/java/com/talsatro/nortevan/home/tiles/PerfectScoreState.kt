package com.talsatro.nortevan.home.tiles

/** The perfect score tile's state: the home screen's points and level (see app.classes.ui). */
typealias PerfectScoreState = app.classes.ui.PerfectScoreState
