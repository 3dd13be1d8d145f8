/*
 * Fails a subscription at once with the stored error. Both kinds take the same steps: attach an
 * EmptyInput2 holding the error as the emitter's resource, then try to emit the error.
 */
package app.navigation;

import app.emitters.Emitter;
import app.results.EmptyInput2;
import app.reactive.OnSubscribe;
import app.support.RxPlugins;

public final class ErrorEmitter implements OnSubscribe {
    public final int kind;
    public final Throwable error;

    public ErrorEmitter(int kind, Throwable error) {
        this.kind = kind;
        this.error = error;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        Throwable throwable = this.error;
        Throwable reported;
        switch (this.kind) {
            case 0:
                emitter.setResource(new EmptyInput2(throwable));
                reported = throwable;
                // If the emitter does not accept the error, it is handed to RxPlugins.onError
                // instead of being discarded.
                if (!emitter.tryOnError(reported)) {
                    RxPlugins.onError(reported);
                    return;
                }
                return;
            default:
                emitter.setResource(new EmptyInput2(throwable));
                reported = throwable;
                if (!emitter.tryOnError(reported)) {
                    RxPlugins.onError(reported);
                    return;
                }
                return;
        }
    }
}
