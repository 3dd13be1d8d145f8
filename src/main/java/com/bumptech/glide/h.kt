// Restored short name of Glide's builder of experiments (its own class is package-private).
package com.bumptech.glide

/** The experiments a Glide builder switched on ([a]), keyed by experiment class. */
class h(@JvmField val a: Map<Class<*>, Any?>)
