/*
 * Coroutine that forwards its outcome to an Rx emitter held in resource, where kind 0 selects a
 * Maybe CreateEmitter and any other value selects an ObserverEmitter. An error or cancellation is
 * offered to the emitter through tryOnError, and anything the emitter does not take goes to
 * handleUndeliverableException with this coroutine's context. On completion, kind 0 marks the
 * emitter disposed before it signals, so a repeated completion sends nothing.
 */
package valbetec;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import coroutines.AbstractCoroutine;
import kotlin.ExceptionsKt;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import rxmaybe.CreateEmitter;
import io.reactivex.MaybeObserver;
import rxsingle.ObserverEmitter;
import rxsupport.RxCancellableKt;

public final class ObserverWrapper extends AbstractCoroutine {
  public final int kind;
  public final AtomicReference resource;

  public ObserverWrapper(CoroutineContext actual, AtomicReference resource, int kind) {
    super(actual, false, true);
    this.kind = kind;
    this.resource = resource;
  }

  @Override
  public final void onCancelled(Throwable error, boolean isStopped) {
    switch (kind) {
      case 0:
        try {
          // A false result means the emitter did not take the error, so control falls through to
          // the undeliverable handler.
          if (((CreateEmitter) resource).tryOnError(error)) {
            return;
          }
        } catch (Throwable ex) {
          // If tryOnError itself throws, that exception is attached to the original error as
          // suppressed, and the original error is then reported.
          ExceptionsKt.addSuppressed(error, ex);
        }
        RxCancellableKt.handleUndeliverableException(error, getContext());
        return;
      default:
        try {
          if (((ObserverEmitter) resource).tryOnError(error)) {
            return;
          }
        } catch (Throwable ex) {
          ExceptionsKt.addSuppressed(error, ex);
        }
        RxCancellableKt.handleUndeliverableException(error, getContext());
        return;
    }
  }

  @Override
  public final void onCompleted(Object event) {
    switch (kind) {
      case 0: {
        CreateEmitter e = (CreateEmitter) resource;
        DisposableHelper disposed = DisposableHelper.DISPOSED;
        try {
          // A null result completes the emitter, any other value is delivered as success
          if (event == null) {
            if (e.get() != disposed) {
              // getAndSet makes the swap atomic: if another thread already stored DISPOSED,
              // previous equals it and no signal is sent.
              Disposable previous = (Disposable) e.getAndSet(disposed);
              if (previous != disposed) {
                try {
                  ((MaybeObserver) e.downstream).onComplete();
                } finally {
                  // previous is null when no Disposable was ever set; otherwise it is released
                  // after the downstream call, even if that call throws.
                  if (previous != null) {
                    previous.dispose();
                  }
                }
              }
            }
          } else {
            MaybeObserver emitter = (MaybeObserver) e.downstream;
            if (e.get() != disposed) {
              Disposable previous = (Disposable) e.getAndSet(disposed);
              if (previous != disposed) {
                try {
                  emitter.onSuccess(event);
                } finally {
                  if (previous != null) {
                    previous.dispose();
                  }
                }
              }
            }
          }
        } catch (Throwable onNextError) {
          RxCancellableKt.handleUndeliverableException(onNextError, getContext());
        }
        return;
      }
      default:
        try {
          ((ObserverEmitter) resource).onSuccess(event);
        } catch (Throwable onNextError) {
          RxCancellableKt.handleUndeliverableException(onNextError, getContext());
        }
        return;
    }
  }
}
