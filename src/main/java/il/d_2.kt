package il

/** A serializable class's description (its elements, their optionality and nullability), under its restored short name. */
typealias d_2 = kotlinx.serialization.descriptors.SerialDescriptor
