package support

/** Holds the [value] a graph of providers is built around. */
open class Helper(@JvmField val value: Any?)
