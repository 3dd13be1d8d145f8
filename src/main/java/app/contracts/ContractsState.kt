/*
 * Holds the contract list items together with the in-progress and buy-contract-available flags,
 * compared field by field so two states are equal only when all three match.
 */
package app.contracts

class ContractsState(val contracts: List<ContractListItem>, val isInProgress: Boolean, val isBuyContractAvailable: Boolean) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContractsState) return false
    if (contracts != other.contracts) return false
    if (isInProgress != other.isInProgress) return false
    if (isBuyContractAvailable != other.isBuyContractAvailable) return false
    return true
  }

  override fun hashCode(): Int {
    var result = contracts.hashCode()
    result = 31 * result + isInProgress.hashCode()
    result = 31 * result + isBuyContractAvailable.hashCode()
    return result
  }

  override fun toString(): String {
    // The text form is labelled State, not ContractsState.
    return "State(contracts=" + contracts + ", isInProgress=" + isInProgress + ", isBuyContractAvailable=" + isBuyContractAvailable + ")"
  }
}
