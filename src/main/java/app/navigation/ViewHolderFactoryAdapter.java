package app.navigation;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewHolderFactoryAdapter extends app.recycler.ItemsAdapter {

    public final app.functions.Invocable factory;

    public ViewHolderFactoryAdapter(ArrayList items, app.functions.Invocable factory) {
        super(items);
        this.factory = factory;
    }

    @Override
    public final app.recycler.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. The factory must return a BaseViewHolder for the parent, or this
        // cast throws ClassCastException.
        return (BaseViewHolder) this.factory.invoke(parent);
    }
}
