package functions

/* The RxJava function interfaces, under the names the merged-lambda adapters use for them. */

/** A one-value mapper (`map`). */
typealias Mapper<T, R> = io.reactivex.functions.Function<T, R>

/** A filter (`filter`). */
typealias Condition<T> = io.reactivex.functions.Predicate<T>
