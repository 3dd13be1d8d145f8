package results

/**
 * A lookup that found nothing, as a failure with its message (e.g. "Cant find club") and no
 * cause; it travels with the other error results.
 */
typealias EmptyInput2 = app.result.ErrorResult
