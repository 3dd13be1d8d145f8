/*
 * Relays lifecycle callbacks of a SupportFragment to components registered in lifecycleHelper,
 * keyed by name in the helper's map. onStart, onResume, onStop and onDestroy set the inherited
 * called field instead of calling super, write a step value into helper.b, then visit each
 * component; onCreate and onActivityResult call super, while onSaveInstanceState passes the bundle
 * straight to the helper.
 */
package lifecycle;

import android.content.Intent;
import android.os.Bundle;

import app.fragment.SupportFragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public final class SupportLifecycleFragment extends SupportFragment implements LifecycleCallbacks {
    /**
     * Entries are weak, dropped once their keys lose all other strong references.
     */
    public static final WeakHashMap instances = new WeakHashMap<>();
    public final androidx.appcompat.widget.c0_2 lifecycleHelper = new androidx.appcompat.widget.c0_2(7, (byte) 0);

    @Override
    public final void onResume() {
        called = true;
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 3;
        // Resume only activates; it leaves each component's started flag unchanged.
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            component.activate();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        lifecycleHelper.n(outState);
    }

    @Override
    public final void onStart() {
        called = true;
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 2;
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            // The flag is set first so activate runs with started already true.
            component.started = true;
            component.activate();
        }
    }

    @Override
    public final void onStop() {
        called = true;
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 4;
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            // Deactivation leaves started untouched; only onStart sets it.
            component.deactivate();
        }
    }

    @Override
    public final void addLifecycleComponent(LifecycleComponent component) {
        lifecycleHelper.j(component);
    }

    @Override
    public final LifecycleComponent getLifecycleComponent() {
        // Returns null when nothing is stored under that key; a value of another type makes
        // Class.cast throw ClassCastException.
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
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then the request code, result code and data go to the helper's m.
        lifecycleHelper.m(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper.k(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        called = true;
        androidx.appcompat.widget.c0_2 helper = lifecycleHelper;
        helper.b = 5;
        for (LifecycleComponent component : (Collection<LifecycleComponent>)((Map)helper.c).values()) {
            // Components are only touched here: a null component throws NullPointerException
            // during destroy.
            component.getClass();
        }
    }
}
