package lifecycle;

import android.app.Activity;

/** A fragment that hosts LifecycleComponents and passes its lifecycle on to them. */
public interface LifecycleCallbacks {
    /** Registers the component; throws IllegalArgumentException if one is already registered. */
    void addLifecycleComponent(LifecycleComponent component);

    /** The registered component, or null. */
    LifecycleComponent getLifecycleComponent();

    /** The activity the fragment is attached to. */
    Activity getHostActivity();
}
