package app.functions

/** A one-argument mapping, as the stream operators take it (map, flatMap ...). */
typealias Consumer<T, R> = io.reactivex.functions.Function<T, R>

/** A one-argument mapping, under the name some adapters use. */
typealias BiFunction2<T, R> = io.reactivex.functions.Function<T, R>

/** A filter, as the stream operators take it. */
typealias Comparer<T> = io.reactivex.functions.Predicate<T>

/** A two-argument combination, as combineLatest and withLatestFrom take it. */
typealias Combiner<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>
