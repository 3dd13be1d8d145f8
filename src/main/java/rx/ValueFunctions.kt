package rx

/*
 * The RxJava function interfaces, under the names of the merged-lambda adapters that implement
 * them (one adapter a mapper, a pair mapper, a filter and a consumer at once), over untyped values.
 */

/** A one-value mapper (`map`). */
typealias ValueMapper = io.reactivex.functions.Function<Any?, Any?>

/** A two-value mapper (`combineLatest`, `withLatestFrom`, `zip`). */
typealias ValuePairMapper = io.reactivex.functions.BiFunction<Any?, Any?, Any?>

/** A filter (`filter`). */
typealias ValueFilter = io.reactivex.functions.Predicate<Any?>

/** A consumer (`subscribe`, `doOnNext`). */
typealias ValueConsumer = io.reactivex.functions.Consumer<Any?>
