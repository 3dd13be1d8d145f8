package nh

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * RxJava 2's Schedulers under its restored short name. The short fields follow the declaration
 * order of Schedulers' static fields (SINGLE, COMPUTATION, IO): time operators use b, the models'
 * work uses c.
 */
object f_2 {
    @JvmField
    val a: Scheduler = Schedulers.single()

    @JvmField
    val b: Scheduler = Schedulers.computation()

    @JvmField
    val c: Scheduler = Schedulers.io()
}
