package com.talsatro.nortevan.data

/** A trainer row of the trainer lists: isFavourite marks the trainers the user filters by. */
data class TrainerItem(
    val id: Long,
    val displayName: String,
    val photoUrl: String?,
    val position: String,
    val isFavourite: Boolean,
)
