package names

/** A fully qualified name, such as `kotlin.collections`; the empty name is the root package. */
data class FqName(val name: String) {
    override fun toString(): String = name
}
