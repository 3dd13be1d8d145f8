/*
 * Routes each window insets dispatch to EdgeToEdgeActivity.applySystemBarInsets with the stored
 * activity and inset type, then returns the insets unchanged so they are not consumed.
 */
package app.wiring;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final EdgeToEdgeActivity activity;
    public final int insetType;

    public InsetsListener(EdgeToEdgeActivity edgeToEdgeActivity, int i) {
        this.insetType = i;
        this.activity = edgeToEdgeActivity;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        EdgeToEdgeActivity.applySystemBarInsets(this.activity, this.insetType, view, windowInsets);
        return windowInsets;
    }
}
