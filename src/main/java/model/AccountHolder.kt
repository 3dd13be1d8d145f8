package model

/** A value that may be absent, under the name some flows use; `AccountHolder(null)` is empty. */
typealias AccountHolder<T> = app.navigation.OptionalValue<T>
