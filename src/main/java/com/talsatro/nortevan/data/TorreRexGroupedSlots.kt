package com.talsatro.nortevan.data

/**
 * The free personal-training slots that start at [startDateTime] in one club, with the labels of
 * the shortest and the longest duration among them.
 */
data class TorreRexGroupedSlots(
    val startDateTime: String,
    val minDurationLabel: String,
    val maxDurationLabel: String,
    val clubName: String,
    val clubId: Long,
)
