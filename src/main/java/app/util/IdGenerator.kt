package app.util

/** The maker of unique ids: LazyFactory's kind 27 gives a new random UUID text for it. */
object IdGenerator
