package state

import io.reactivex.Flowable

/**
 * What a feature model of the app model returns: its part of the app model ([state], the slot that
 * the screens read) and its one-shot outputs ([effects]: navigation, dialogs, results).
 */
class ModelOutput<out S>(val state: S, val effects: Flowable<*>)
