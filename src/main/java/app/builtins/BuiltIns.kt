package app.builtins

import app.descriptors.TypeParameterInfo
import app.types.TypeRef

/** The built-in types of a module. */
interface BuiltIns {
    val nothingType: TypeRef
}

/** Looks up the built-in types that a declaration sees. */
object BuiltInsUtils {
    fun builtInsOf(typeParameter: TypeParameterInfo): BuiltIns = typeParameter.builtIns
}
