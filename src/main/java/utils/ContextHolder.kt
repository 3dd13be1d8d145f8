package utils

/** The stored context that string lookups prefer; see util.ContextHolder. */
typealias ContextHolder = util.ContextHolder
