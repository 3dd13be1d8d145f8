/*
 * Cancellable that cancels the wrapped coroutine with a null cause when the Rx side calls cancel.
 */
package valbetec;

import coroutines.AbstractCoroutine;
import rxfunctions.Cancellable;

public final class CancelAction implements Cancellable {
  public final AbstractCoroutine observer;

  public CancelAction(AbstractCoroutine observer) {
    this.observer = observer;
  }

  @Override
  public final void cancel() {
    observer.cancel(null);
  }
}
