package contracts

/** The contracts screen: loading, with no contracts, or with the loaded [contracts]. */
sealed class ContractsState

object ContractsLoading : ContractsState()

object ContractsEmpty : ContractsState()

data class ContractsLoaded(val contracts: List<Any>) : ContractsState()
