package app.navigation;

import android.content.Context;

public final class ContextLazyHolder {
    public final Context context;
    public final kotlin.Lazy lazyValue;

    public ContextLazyHolder(Context context) {
        // Assigned first, since this is passed on in the next step.
        this.context = context;
        // Computed on first access.
        lazyValue = kotlin.LazyKt.lazy(new m5.g0_2(4, this));
    }
}
