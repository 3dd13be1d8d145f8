package app.support

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl

/**
 * A class is its own erasure; other classifier kinds throw.
 */
fun erasureOfClassifier(klassifier: KClassifier): KClass<*> {
    when (klassifier) {
        is KClass<*> -> return klassifier
        is KTypeParameter -> {
            // if there are multiple upper bounds, use the first one whose class
            // descriptor is not of kind 2 or 5, or fall back to the first one
            val upperBounds: List<KType> = klassifier.upperBounds
            val firstClassBound = upperBounds.firstOrNull { boundType ->
                val descriptor = (boundType as KTypeImpl).X.Z().l() as? si.e_2
                descriptor != null && descriptor.g0() != 2 && descriptor.g0() != 5
            } ?: upperBounds.firstOrNull()
            // The bound may itself be a type parameter, so erasure recurses; without bounds the
            // result is Any.
            return firstClassBound?.let { erasureOfType(it) } ?: Any::class
        }
        else -> throw di.a_2("Cannot calculate JVM erasure for type: $klassifier")
    }
}

fun erasureOfType(kotlinType: KType): KClass<*> {
    // A type without a classifier cannot be erased and throws.
    val klassifier = kotlinType.classifier
        ?: throw di.a_2("Cannot calculate JVM erasure for type: $kotlinType")
    return erasureOfClassifier(klassifier)
}
