package functions

/** A function of two values. */
typealias BiFunction<T1, T2, R> = io.reactivex.functions.BiFunction<T1, T2, R>

/** A function of three values. */
typealias FunctionThree = io.reactivex.functions.Function3<Any, Any, Any, Any>

/** Combines four values into one state. */
interface ContractsRouteState : io.reactivex.functions.Function4<Any, Any, Any, Any, Any> {
    fun combineRatings(plannedRating: Any, finishedClasses: Any, favoriteTrainers: Any, unitSystem: Any): Any

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any): Any = combineRatings(t1, t2, t3, t4)
}

/** Combines seven values into one state. */
interface ClickHandler : io.reactivex.functions.Function7<Any, Any, Any, Any, Any, Any, Any, Any> {
    fun combineManyValues(
        subcategory: Any,
        products: Any,
        onlyInTrainer: Any,
        isLoading: Any,
        unitSystem: Any,
        timelineVisible: Any,
        favoriteTrainers: Any,
    ): Any

    override fun apply(t1: Any, t2: Any, t3: Any, t4: Any, t5: Any, t6: Any, t7: Any): Any =
        combineManyValues(t1, t2, t3, t4, t5, t6, t7)
}
