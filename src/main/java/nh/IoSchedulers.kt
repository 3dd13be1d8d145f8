package nh

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object IoSchedulers {
    /** The scheduler for blocking work: database and preparing list items. */
    @JvmField
    val io: Scheduler = Schedulers.io()
}
