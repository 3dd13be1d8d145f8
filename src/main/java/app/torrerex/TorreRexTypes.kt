package app.torrerex

import app.navigation.AccountHolder
import torrerex.booking.FullSummary

/** The booking summary that the booking flow confirms (its value is only type-checked). */
typealias GenderCatalog = FullSummary

/** A value of the booking flow wrapped for the next step; [AccountHolder.value] unwraps it. */
typealias ContractsRouteState = AccountHolder
