package com.talsatro.nortevan.profile.perfectscore.tab

import com.talsatro.nortevan.profile.perfectscore.PerfectScoreLevelType

/** The rank of the level, lowest first: Green, Bronze, Silver, Gold, then Pro. */
val PerfectScoreLevelType.levelRank: Int
    get() = ordinal
