/*
 * Adapts a list of items and builds every view holder by passing the parent view to the supplied
 * factory, ignoring viewType.
 */
package app.navigation;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewHolderFactoryAdapter extends app.recycler.ItemsAdapter {

    public final kotlin.jvm.functions.Function1 factory;

    public ViewHolderFactoryAdapter(ArrayList items, kotlin.jvm.functions.Function1 factory) {
        super(items);
        this.factory = factory;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The factory must return a BaseViewHolder, or this cast throws ClassCastException.
        return (BaseViewHolder) this.factory.invoke(parent);
    }
}
