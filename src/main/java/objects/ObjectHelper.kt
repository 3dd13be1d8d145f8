package objects

/** RxJava 2's null checks. */
typealias ObjectHelper = io.reactivex.internal.functions.ObjectHelper
