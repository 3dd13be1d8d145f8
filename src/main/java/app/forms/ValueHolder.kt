package app.forms

/** A value kept in a holder, under the name the check-in mappers use. */
typealias ValueHolder = app.core.ValueHolder
