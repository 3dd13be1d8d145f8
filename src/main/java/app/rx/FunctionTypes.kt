package app.rx

/* The RxJava function interfaces, under the names the merged-lambda adapters use for them. */

/** A one-value mapper (`map`). */
typealias Mapper<T, R> = io.reactivex.functions.Function<T, R>

/** A two-value mapper (`combineLatest`, `withLatestFrom`, `zip`). */
typealias BiMapper<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>

/** A filter (`filter`). */
typealias Filter<T> = io.reactivex.functions.Predicate<T>
