package com.talsatro.nortevan.widget

/** The charges box's shared types. */
object ContractCharges {

    /**
     * Where paying the charges stands; the box shows one view per state, in this order: the pay
     * button, the progress, the failure, the success, and nothing.
     */
    enum class PaymentState {
        READY,
        IN_PROGRESS,
        FAILED,
        SUCCEEDED,
        HIDDEN
    }
}
