package rx

/** The clicks of a view, one Unit a click. */
typealias ClickObservable = io.reactivex.Observable<Unit>
