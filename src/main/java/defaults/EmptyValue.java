package defaults;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * The empty stream that AppComponent puts in every part of its app model: it completes at once
 * without a value. Declared raw, so that one instance fills a part of any item type.
 */
@SuppressWarnings("rawtypes")
public final class EmptyValue extends Observable {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    protected void subscribeActual(Observer observer) {
        EmptyDisposable.complete(observer);
    }
}
