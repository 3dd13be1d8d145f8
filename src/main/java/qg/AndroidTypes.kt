// Restored short name of RxAndroid's MainThreadDisposable, as the sources use it.
package qg

typealias a_2 = io.reactivex.android.MainThreadDisposable
