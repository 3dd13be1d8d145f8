/*
 * Abstract row holder over an item view; bind is a no-op unless overridden.
 */
package app.navigation;

import android.view.View;
import adapter.ViewHolder;

public abstract class BaseViewHolder extends ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(Object element) {
    }
}
