/*
 * Turns a value into an HTTP request body. The adapter serializes the value into an in-memory
 * buffer, and the resulting bytes are wrapped with a JSON media type.
 */
package app.network

import adapters.BufferJsonWriter
import adapters.ValueAdapter
import bytes.BiTransform
import bytes.Bytes
import http.BodyConverter
import http.ByteStringBody
import media.FirebaseMessagingRegistry
import mediatypes.MediaTypeParser

class JsonRequestBodyConverter(@JvmField val adapter: ValueAdapter) : BodyConverter {
    override fun convert(value: Any?): Any? {
        val buffer = BiTransform()
        val writer = BufferJsonWriter(buffer)
        adapter.toJson(writer, value)
        // Reads exactly buffer.size bytes, so all of the adapter's output goes into the body.
        val content: Bytes = buffer.readByteString(buffer.size)
        return ByteStringBody(JSON_MEDIA_TYPE, content, 2)
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: FirebaseMessagingRegistry = MediaTypeParser.parse("application/json; charset=UTF-8")
    }
}
