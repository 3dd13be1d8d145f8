package lifecycle;

import android.content.Intent;
import android.os.Bundle;

/**
 * A component that follows the lifecycle of the fragment it is registered with (LifecycleFragment
 * or SupportLifecycleFragment). The fragment activates it on start and resume and deactivates it
 * on stop; the other callbacks do nothing unless a component overrides them.
 */
public abstract class LifecycleComponent {
    /** Set by the fragment just before activate() on start. */
    public boolean started;

    /** Runs on the fragment's start and resume. */
    public abstract void activate();

    /** Runs on the fragment's stop. */
    public abstract void deactivate();

    /** Runs on the fragment's create, with the state this component saved (null on first create). */
    public void restoreState(Bundle savedState) {
    }

    /** Receives each activity result the fragment receives. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Writes this component's state into its own bundle, which the fragment saves under its key. */
    public void saveState(Bundle outState) {
    }
}
