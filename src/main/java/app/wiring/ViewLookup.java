/*
 * Looks up one of three views of an EdgeToEdgeActivity by the index given at construction. Index 0
 * gives the content container, 1 the top inset view, and any other index the bottom inset view.
 */
package app.wiring;

import android.view.ViewGroup;

import com.nortevan.perfectgymgo2.babelgroup.R;

import functions.Provider2;

public final class ViewLookup implements Provider2 {
    public final int viewIndex;
    public final EdgeToEdgeActivity activity;

    public ViewLookup(EdgeToEdgeActivity edgeToEdgeActivity, int i) {
        this.viewIndex = i;
        this.activity = edgeToEdgeActivity;
    }

    @Override // functions.Provider2
    public final Object invoke() {
        int i = this.viewIndex;
        EdgeToEdgeActivity edgeToEdgeActivity = this.activity;
        switch (i) {
            case 0:
                // The lookup runs on each call, so it only finds these views after the layout
                // holding their ids has been set, and before that findViewById returns null.
                return (ViewGroup) edgeToEdgeActivity.findViewById(R.id.contentView);
            case 1:
                return edgeToEdgeActivity.findViewById(R.id.topInset);
            default:
                return edgeToEdgeActivity.findViewById(R.id.bottomInset);
        }
    }
}
