package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okio.BufferedSink

/** Moshi's adapter for a value of any type, as the request body converters hold it. */
typealias ValueAdapter = JsonAdapter<Any?>

/** A JSON writer that writes UTF-8 into [sink]. */
fun BufferJsonWriter(sink: BufferedSink): JsonWriter = JsonWriter.of(sink)
