package jsonkit

/** Moshi's adapter annotations and reader, under the names the JSON adapters use. */
typealias FromJson = com.squareup.moshi.FromJson
typealias ToJson = com.squareup.moshi.ToJson
typealias JsonReader = com.squareup.moshi.JsonReader
