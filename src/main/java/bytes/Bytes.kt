package bytes

/** Okio's in-memory byte buffer, under the name these files import. */
typealias BiTransform = okio.Buffer

/** Okio's immutable byte string. */
typealias Bytes = okio.ByteString
