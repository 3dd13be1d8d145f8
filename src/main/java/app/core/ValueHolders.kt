package app.core

/** A value boxed to travel through a stream (null allowed). */
data class ValueBox<out T>(val value: T)

/** A value carried as the second half of a pair (null allowed). */
data class ValueHolder(val value: Any?)

/** Accepts only null: any other value throws IllegalArgumentException. */
fun Any?.requireNull() {
    require(this == null) { "Expected null but was $this" }
}
