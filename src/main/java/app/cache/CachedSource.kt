package app.cache

/** A cached stream of values that a state combines with its other sources (the club's opening hours). */
typealias CachedSource = io.reactivex.Observable<Any>
