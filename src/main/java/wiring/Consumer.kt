package wiring

/** A view that takes the state pushed to it, of any type: it casts what it reads. */
interface Consumer : io.reactivex.functions.Consumer<Any?>
