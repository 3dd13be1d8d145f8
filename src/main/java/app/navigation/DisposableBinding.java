/*
 * Undoes a registration when cancelled, choosing what to undo by type. Type 0 removes a lifecycle
 * observer from its owner's lifecycle, and any other value unregisters activity lifecycle
 * callbacks from the application.
 */
package app.navigation;

import app.disposables.Disposable;
import app.lifecycle.LifecycleObserver;

import com.talsatro.nortevan.NorteVanApplication;

public final class DisposableBinding implements Disposable {
    public final int type;
    public final Object source;
    public final Object listener;

    public DisposableBinding(int type, Object source, Object listener) {
        this.type = type;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        int kind = this.type;
        Object obj = this.source;
        switch (kind) {
            case 0:
                // The casts require source and listener to match the type given at construction; a
                // mismatch throws ClassCastException when cancel runs.
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) obj;
                LifecycleObserver onEvent = (LifecycleObserver) this.listener;
                lifecycleOwner.getLifecycle().removeObserver(onEvent);
                return;
            default:
                NorteVanApplication application = (NorteVanApplication) obj;
                ActivityLifecycleListener callbacks = (ActivityLifecycleListener) this.listener;
                application.unregisterActivityLifecycleCallbacks(callbacks);
                return;
        }
    }
}
