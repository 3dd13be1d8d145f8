package app.contracts

/**
 * The contract that was clicked, by id.
 */
data class ContractIdState(val contractId: Long)
