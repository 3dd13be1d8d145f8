package app.contracts

/** A contract row was clicked: the contract's [id]. */
data class ContractClick(val id: Long)
