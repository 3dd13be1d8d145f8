package app.types

/** A type, with the constructor it is built by. */
interface TypeRef {
    val constructor: TypeConstructor
}

/** What builds a type, with the type parameters it takes. */
interface TypeConstructor {
    val parameters: List<Any?>
}

/** A type argument: a type with a projection kind. */
interface Projection {
    val projectionKind: Int

    val type: TypeRef?
}

/** A type argument of [type] with the projection kind [projectionKind]. */
data class SimpleProjection(override val projectionKind: Int, override val type: TypeRef?) : Projection

/** Star projections of type parameters. */
object ProjectionUtils {
    fun starProjection(typeParameter: app.descriptors.TypeParameterInfo, attr: app.attributes.TypeAttributes): Projection =
        typeParameter.starProjection(attr)
}
