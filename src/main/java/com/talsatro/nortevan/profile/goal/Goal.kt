package com.talsatro.nortevan.profile.goal

/** The goal screen's shared types. */
object Goal {

    /**
     * Goal action being confirmed: ending a goal or setting one. The same values as the top-level
     * [com.talsatro.nortevan.profile.goal.Confirmation], which nothing reads; the goal screen and
     * its mappers name this one.
     */
    enum class Confirmation {
        END_GOAL, SET_GOAL
    }
}
