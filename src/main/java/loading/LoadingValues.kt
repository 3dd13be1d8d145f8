package loading

/** A value that the login flow may or may not hold yet. */
sealed class LoadingValue

/** No value: the credentials changed and nothing is loaded for them. */
class CredentialsInputChanged : LoadingValue() {
    override fun equals(other: Any?): Boolean = other is CredentialsInputChanged
    override fun hashCode(): Int = 0
    override fun toString(): String = "CredentialsInputChanged"
}

/** The loaded [value]. */
data class DrawerFragmentEmpty(val value: Any) : LoadingValue()

/** The home flow ended with [value]. */
data class HomeFlowExit(val value: Any?) : LoadingValue()
