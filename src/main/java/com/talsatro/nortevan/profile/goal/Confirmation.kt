/*
 * Lists the two confirmation kinds: ending a goal or setting one.
 */
package com.talsatro.nortevan.profile.goal

enum class Confirmation {
    END_GOAL, SET_GOAL
}
