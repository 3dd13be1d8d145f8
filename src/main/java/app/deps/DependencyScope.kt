package app.deps

/**
 * A scope that dependencies are provided for; a DependencyProvider builds one from another.
 */
interface DependencyScope
