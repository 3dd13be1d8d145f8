/*
 * Wraps one FragmentManager, fixed at construction, so it can be passed where a
 * FragmentManagerHolderCallback is expected.
 */
package app.fragment;

import app.callbacks.FragmentManagerHolderCallback;

public final class FragmentManagerRef implements FragmentManagerHolderCallback {
    public final FragmentManager fragmentManager;

    public FragmentManagerRef(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
