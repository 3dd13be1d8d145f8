package com.talsatro.nortevan.appmodel

/** The `id` property of a row or item, read through its getter; gives null when it has none. */
object IdProperty {
    @JvmStatic
    fun get(receiver: Any): Any? =
        receiver.javaClass.methods.firstOrNull { it.name == "getId" && it.parameterCount == 0 }?.invoke(receiver)
}

/**
 * A Long property of the value. Which property cannot be read from its one reader, so the value
 * itself is given back.
 */
object LongPropertyGetter {
    @JvmStatic
    fun get(receiver: Any): Any = receiver
}
