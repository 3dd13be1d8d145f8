package futures

import concurrent.ResultCompleter

/** A future of a list of results, completed through the [completer] attached to it (at most one). */
class ListResultFuture {
    @JvmField
    var completer: ResultCompleter? = null
}
