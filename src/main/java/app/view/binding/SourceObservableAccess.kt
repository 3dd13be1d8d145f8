// The short member names that SourceObservable calls on RxJava, Retrofit, RecyclerView and TabLayout
// types, each the library member it stands for.
package app.view.binding

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Call
import retrofit2.Response

/** Hands [disposable] to the observer (onSubscribe). */
fun Observer<*>.b(disposable: Disposable) = onSubscribe(disposable)

/** Hands the emitter, which is also the subscription's disposable, to the observer (onSubscribe). */
fun Observer<*>.b(emitter: ObservableEmitter<*>) = onSubscribe(emitter as Disposable)

/** Sends [error] unless the emitter is disposed; false when it was not delivered (tryOnError). */
fun ObservableEmitter<*>.e(error: Throwable): Boolean = tryOnError(error)

/**
 * The emitter of Observable.create for [observer] (RxJava's ObservableCreate.CreateEmitter, which
 * the library does not make public).
 */
@Suppress("UNCHECKED_CAST")
fun createEmitter(observer: Observer<in Any>): ObservableEmitter<Any> {
    val type = Class.forName("io.reactivex.internal.operators.observable.ObservableCreate\$CreateEmitter")
    val constructor = type.getDeclaredConstructor(Observer::class.java).apply { isAccessible = true }
    return constructor.newInstance(observer) as ObservableEmitter<Any>
}

/** Runs the call on this thread (execute). */
fun Call<Any>.b(): Response<Any> = execute()

/** Adds a scroll listener (addOnScrollListener). */
fun RecyclerView.h(listener: RecyclerView.OnScrollListener) = addOnScrollListener(listener)

/** The tab layout's selection listeners (its private selectedListeners list). */
@Suppress("UNCHECKED_CAST")
val TabLayout.K0: ArrayList<TabLayout.OnTabSelectedListener>
    get() = TabLayout::class.java.getDeclaredField("selectedListeners").apply { isAccessible = true }
        .get(this) as ArrayList<TabLayout.OnTabSelectedListener>
