package app.support

/** A value that a payment step gives back: the updated pending order, or a check's answer. */
typealias SupportValue = Any
