package app.reactive.functions

/** A one-argument mapping function (RxJava 2's Function). */
typealias Consumer = io.reactivex.functions.Function<Any, Any?>

/** A two-argument combining function (RxJava 2's BiFunction). */
typealias BiFunction = io.reactivex.functions.BiFunction<Any, Any, Any?>

/** A test of one value (RxJava 2's Predicate). */
typealias Comparer = io.reactivex.functions.Predicate<Any>
