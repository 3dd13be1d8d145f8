package com.talsatro.nortevan.data

/** Where a member stands for one class. */
enum class BookingState {
    NOT_SIGNED_UP,
    SIGNED_UP,
    ON_WAITING_LIST,
}
