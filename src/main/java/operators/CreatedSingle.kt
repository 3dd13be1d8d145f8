package operators

/** A Single made from an emitter callback, as `Single.create` makes it. */
typealias CreatedSingle<T> = io.reactivex.internal.operators.single.SingleCreate<T>
