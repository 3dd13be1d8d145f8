package app.serialization

/** A serializer of one type, as the generated serializers list their children. */
typealias Descriptor = kotlinx.serialization.KSerializer<*>
