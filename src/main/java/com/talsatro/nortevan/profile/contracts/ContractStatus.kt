/*
 * Contract states, each tied to the string resource used as its section header.
 */
package com.talsatro.nortevan.profile.contracts

import com.nortevan.perfectgymgo2.babelgroup.R

enum class ContractStatus(val headerRes: Int) {
    Current(R.string.android_contracts_header_active),
    Ended(R.string.android_contracts_header_ended),
    NotStarted(R.string.android_contracts_header_not_started),
    Freezed(R.string.android_contracts_header_freezed)
}
