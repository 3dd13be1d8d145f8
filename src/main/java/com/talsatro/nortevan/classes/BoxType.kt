/*
 * Kinds of class box, by sign-up status and spots left.
 */
package com.talsatro.nortevan.classes

enum class BoxType {
    OnlyStandbySpots,
    LastSpots,
    Full,
    SignedUp,
    Default,
    SignedOnReserveList
}
