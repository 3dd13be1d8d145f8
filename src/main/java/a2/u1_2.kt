package a2

/** The stream a data store's serializer writes a value to. */
typealias u1_2 = java.io.OutputStream
