// Restored short names of RxJava 2's ObservableReplay buffer types (package-private in the library).
package dh

/** ObservableReplay.BufferSupplier: makes the buffer that a replay keeps its values in. */
interface g1_2 {
    fun call(): j1_2
}

/** ObservableReplay.ReplayBuffer (package-private in the library), typed as its instances. */
typealias j1_2 = Any

/** ObservableReplay.UnboundedReplayBuffer with room for [capacityHint] values at first; the class is package-private, so it is made through reflection. */
fun n1_2(capacityHint: Int): j1_2 =
    Class.forName("io.reactivex.internal.operators.observable.ObservableReplay\$UnboundedReplayBuffer")
        .getDeclaredConstructor(Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .newInstance(capacityHint)
