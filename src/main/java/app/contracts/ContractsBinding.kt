package app.contracts

/** The products screen's parts, as LazyFactory's kind 11 hides their tabs. */
typealias ContractsBinding = pe.ContractsBinding
