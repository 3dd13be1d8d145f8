package output

/**
 * A call that the model makes with one input (for example a settings change paired with the
 * current settings): the Single gives its result, failures included as result items.
 */
typealias ErrorPolicy = (Any?) -> io.reactivex.Single<*>
