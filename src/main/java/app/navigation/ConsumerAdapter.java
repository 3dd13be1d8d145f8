package app.navigation;

import androidx.viewpager.widget.ViewPager;
import io.reactivex.Emitter;
import tabs.PageTab;
import tabs.PageTabListener;

public final class ConsumerAdapter implements PageTabListener {
    public final int type;
    public final Object target;

    /**
     * target must match type, or accept fails with a ClassCastException.
     */
    public ConsumerAdapter(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    // type 0 forwards the tab to an emitter, any other type selects the tab's page in a ViewPager
    @Override public void accept(PageTab value) {
        switch (type) {
            case 0:
                // Null tabs are dropped on this path.
                if (value != null) {
                    ((Emitter) target).onNext(value);
                }
                break;
            default:
                ((ViewPager) target).setCurrentItem(value.position);
                break;
        }
    }
}
