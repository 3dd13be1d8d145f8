package zf

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The scroll listener of a RecyclerView scroll-event source: each scroll is sent to [observer] as
 * a [RecyclerViewScrollEvent], until [disposable] is disposed.
 */
class a_2(
    private val disposable: Disposable,
    private val observer: Observer<in Any>,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!disposable.isDisposed) {
            observer.onNext(RecyclerViewScrollEvent(recyclerView, dx, dy))
        }
    }
}
