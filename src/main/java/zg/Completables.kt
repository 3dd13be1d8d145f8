package zg

import io.reactivex.Completable

/** A completable that runs [action] when subscribed to; [kind] tells the call sites apart. */
fun b_2(kind: Int, action: () -> Any?): Completable = Completable.fromAction { action() }

/** Completables that do nothing. */
object d_2 {
    /** Completes at once. */
    @JvmField
    val b: Completable = Completable.complete()

    /** A completable that runs [action] (an Rx Action or a Runnable) when subscribed to. */
    operator fun invoke(action: Any?): Completable = Completable.fromAction {
        when (action) {
            is io.reactivex.functions.Action -> action.run()
            is Runnable -> action.run()
        }
    }
}
