package app.descriptors

import app.attributes.TypeAttributes
import app.builtins.BuiltIns
import app.types.Projection

/** A type parameter: its variance (as an ordinal), the star projection it takes and the built-in types of its module. */
interface TypeParameterInfo {
    val variance: Int

    val builtIns: BuiltIns

    fun starProjection(attr: TypeAttributes): Projection
}
