// Restored short names of RxJava 2's disposables that the check-in scan screen uses.
package sg

/** A subscription that can be disposed. */
typealias b_2 = io.reactivex.disposables.Disposable

/** A new, empty CompositeDisposable; [kind] is the number of the merged class the sources built it with. */
fun a_2(@Suppress("UNUSED_PARAMETER") kind: Int): io.reactivex.disposables.CompositeDisposable =
    io.reactivex.disposables.CompositeDisposable()
