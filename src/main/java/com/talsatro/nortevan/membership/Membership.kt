/*
 * Declares no members of its own beyond the four-constant nested Stage enum.
 */
package com.talsatro.nortevan.membership

class Membership {
    enum class Stage {
        EMAIL_NOT_CONFIRMED,
        NO_MEMBERSHIP_FOUND,
        ONE_MEMBERSHIP_FOUND,
        MANY_MEMBERSHIPS_FOUND
    }
}
