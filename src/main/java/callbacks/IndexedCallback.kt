package callbacks

import android.app.Application

/**
 * Names one step of a merged lambda by its [kind]: kind 2 (AppProvider 6) is the data repository's
 * delegate over [application], which nothing reads; kind 15 is a step of a flag's sync stream
 * (see functions.SelectorLambda).
 */
class IndexedCallback(val kind: Int, val application: Application? = null)
