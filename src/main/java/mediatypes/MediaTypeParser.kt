package mediatypes

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypeParser {
    /** Parses a content type such as "application/json; charset=UTF-8"; a malformed one throws. */
    fun parse(value: String): MediaType = value.toMediaType()
}
