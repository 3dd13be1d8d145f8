package app.mappers

/**
 * Reads a screen's binding into the event it sends (case 24: the reset-password e-mail as
 * EmailProvided); the merged dispatcher of the tracking package holds the cases.
 */
typealias BindingMapper = app.tracking.FunctionDispatcher
