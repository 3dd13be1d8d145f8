package app.contracts

/** The text of a row: a contract's name, or a header's. */
val ContractListItem.name: String
    get() = when (this) {
        is Contract -> name
        is HeaderItem -> name
    }

/** The status name of a contract row (a ContractStatus name); a header has none. */
val ContractListItem.status: String
    get() = (this as Contract).status.name
