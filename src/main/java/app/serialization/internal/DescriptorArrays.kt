package app.serialization.internal

import app.serialization.Descriptor

/** A serializer generated for a class, which lists the serializers of its properties. */
typealias GeneratedDescriptor = kotlinx.serialization.internal.GeneratedSerializer<*>

/** The child-serializer list of a class that has none. */
object DescriptorArrays {
    @JvmField val EMPTY: Array<Descriptor> = arrayOf()
}
