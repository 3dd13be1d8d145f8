/*
 * Turns a TextView's editor actions into a stream of action ids. Each subscription installs one
 * Listener, which is both the view's editor-action listener and the observer's disposable.
 * Disposing it clears the view's listener.
 */
package app.widget

import android.widget.TextView
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.functions.Predicate

/**
 * The editor action ids (IME_ACTION_DONE ...) of [view] that [handled] accepts; those actions are
 * consumed, the others go on to the view. [kind] only tells the call sites apart.
 */
class EditorActionObservable(
    val kind: Int,
    private val view: TextView,
    private val handled: Predicate<in Int>,
) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        val listener = Listener(view, observer, handled)
        observer.onSubscribe(listener)
        // This replaces any listener already on the view, so a newer subscription takes over from
        // an earlier one.
        view.setOnEditorActionListener(listener)
    }

    private class Listener(
        private val view: TextView,
        private val observer: Observer<in Int>,
        private val handled: Predicate<in Int>,
    ) : MainThreadDisposable(), TextView.OnEditorActionListener {

        override fun onEditorAction(v: TextView, actionId: Int, event: android.view.KeyEvent?): Boolean {
            // Once disposed, every action is passed on to the view unconsumed.
            if (isDisposed) return false
            return try {
                // An action id the predicate rejects is not emitted and is left for the view to
                // handle.
                if (handled.test(actionId)) {
                    observer.onNext(actionId)
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                // A throwing predicate ends the stream with its error and detaches the listener;
                // the action goes on to the view.
                observer.onError(e)
                dispose()
                false
            }
        }

        override fun onDispose() {
            view.setOnEditorActionListener(null)
        }
    }
}
