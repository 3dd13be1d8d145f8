package app.erasure

/** Erases the upper bounds of type parameters. */
interface UpperBoundEraser
