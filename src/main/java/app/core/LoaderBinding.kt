package app.core

/** The views of the loader layout, as the screens of this package name them. */
typealias LoaderBinding = app.common.LoaderBinding
