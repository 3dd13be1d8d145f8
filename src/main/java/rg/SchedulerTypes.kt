// Restored short names of RxAndroid's AndroidSchedulers, as the sources use them.
package rg

typealias b_2 = io.reactivex.android.schedulers.AndroidSchedulers
typealias SchedulerProvider = io.reactivex.android.schedulers.AndroidSchedulers
