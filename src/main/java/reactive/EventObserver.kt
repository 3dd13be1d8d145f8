package reactive

/** RxJava 2's observer, over any values. */
typealias EventObserver = io.reactivex.Observer<Any?>
