package rg

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** The main (UI) thread's scheduler. */
object MainSchedulers {

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}

/** The same scheduler, under the name some screens use. */
object MainThreadSchedulers {

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
