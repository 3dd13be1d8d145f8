package app.deps

/**
 * Provides the dependencies of a scope.
 */
fun interface DependencyProvider {
    fun provide(scope: DependencyScope): Any
}
