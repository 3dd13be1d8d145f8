package x0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A future's resolver: {@link #l} is given the completer that will complete the future and
 * returns a label for it.
 */
public interface j_2<T> extends CallbackToFutureAdapter.Resolver<T> {

    Object l(CallbackToFutureAdapter.Completer<T> completer);

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer<T> completer) {
        return l(completer);
    }
}
