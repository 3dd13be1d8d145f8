package app.support

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KTypeImpl

/**
 * Return the Java [Field] held by the implementation of the given property, or `null`
 * if there is no such implementation or field.
 */
val KProperty<*>.javaField: Field?
    get() = mi.v1_2.c(this)?.let { (it.g0 as Lazy<*>).value as Field? }

/**
 * Return the Java [Method] behind the given function, or `null` if its member is not a [Method].
 */
val KFunction<*>.javaMethod: Method?
    get() = mi.v1_2.a(this)?.e()?.b() as? Method

fun KType.getJavaType(): Type {
    // Uses the Java type already supplied by the implementation when there is one.
    val javaType = (this as KTypeImpl).Y?.invoke() as Type?
    if (javaType == null) {
        if (this is kotlin.jvm.internal.l_2) {
            val baseJavaType = (this as KTypeImpl).Y?.invoke() as Type?
            if (baseJavaType != null) {
                return baseJavaType
            }
        }
        // Without a supplied Java type, one is computed by ji.h0_2.b with false.
        return ji.h0_2.b(this, false)
    }
    return javaType
}
