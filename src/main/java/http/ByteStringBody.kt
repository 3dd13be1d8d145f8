package http

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString

/**
 * A request body holding [content] with [contentType]. [kind] is the restored selector of the
 * library's merged body class; 2 is the byte-string body, the only one the app creates.
 */
@Suppress("UNUSED_PARAMETER")
fun ByteStringBody(contentType: MediaType?, content: ByteString, kind: Int): RequestBody =
    content.toRequestBody(contentType)
