package app.contracts

import com.talsatro.nortevan.data.RemoteAccountContract

/** The user chose [contract] in the contracts list. */
data class ContractSelection(val contract: RemoteAccountContract)

/** The contracts screen is done (back). */
object Done

/** A contract purchase or payment has completed. */
object Completed

/** The details of the chosen contract were clicked. */
object DetailsClicked
