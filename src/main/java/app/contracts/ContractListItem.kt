package app.contracts

/**
 * A row of the contracts list: a header or a contract. The id keeps rows apart across list updates.
 */
sealed class ContractListItem {
    abstract val id: Long
}
