/*
 * Framework Fragment that relays its host's lifecycle to components registered in lifecycleHelper.
 * onCreate, onSaveInstanceState and onActivityResult hand their arguments to the helper's k, n and
 * m methods; onStart, onResume, onStop and onDestroy first write a step value into helper.b, then
 * walk the helper's component map. Each callback calls super before touching components, so the
 * fragment is already in the new state when they run.
 */
package lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleCallbacks {
    /**
     * A WeakHashMap lets an entry go once its key is no longer strongly referenced elsewhere.
     */
    public static final WeakHashMap instances = new WeakHashMap<>();
    public final androidx.appcompat.widget.c0_2 lifecycleHelper = new androidx.appcompat.widget.c0_2(7, (byte) 0);

    @Override
    public final void addLifecycleComponent(LifecycleComponent component) {
        lifecycleHelper.j(component);
    }

    @Override
    public final LifecycleComponent getLifecycleComponent() {
        // Class.cast passes a missing entry through as null and throws ClassCastException for a
        // value of another type.
        return LifecycleComponent.class.cast(((Map)lifecycleHelper.c).get("ConnectionlessLifecycleHelper"));
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        // Only null-checks each registered component
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)lifecycleHelper.c).values()) {
            component.getClass();
        }
    }

    @Override
    public final Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifecycleHelper.m(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper.k(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 5;
        // Components are only touched, so a null entry in the map throws NullPointerException
        // here.
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            component.getClass();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 3;
        // Resuming activates every component again without changing started.
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            component.activate();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleHelper.n(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 2;
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            // started is set before activate, so activate already sees the flag as true.
            component.started = true;
            component.activate();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 4;
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            // Stopping deactivates each component but leaves started as it was.
            component.deactivate();
        }
    }
}
