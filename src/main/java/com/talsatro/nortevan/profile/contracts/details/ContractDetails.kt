package com.talsatro.nortevan.profile.contracts.details

/** The contract details screen's shared types. */
object ContractDetails {

    /** How a charges box shows: hidden, shown with its pay buttons, or shown without them. */
    enum class ChargesVisibility {
        INVISIBLE,
        VISIBLE_WITH_BUTTONS,
        VISIBLE_NO_BUTTONS
    }
}
