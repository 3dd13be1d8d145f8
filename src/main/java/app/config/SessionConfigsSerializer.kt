/*
 * Converts SessionConfigs to and from UTF-8 JSON text, and supplies a record with every field null
 * as the default value.
 */
package app.config

import a2.c_2
import a2.l1_2
import a2.u1_2
import java.io.FileInputStream
import kotlinx.serialization.json.Json

class SessionConfigsSerializer : l1_2 {

    companion object {
        val instance = SessionConfigsSerializer()
        /**
         * Returned by a(), so a store with nothing written yet yields configs where every setting
         * reads as null.
         */
        val defaultValue = SessionConfigs(
            sessionsEnabled = null,
            sessionSamplingRate = null,
            sessionTimeoutSeconds = null,
            cacheDurationSeconds = null,
            cacheUpdatedTimeSeconds = null
        )
    }

    override fun a(): Any = defaultValue

    override fun b(config: Any, output: u1_2) {
        Json.encodeToString(SessionConfigs.serializer(), config as SessionConfigs)
                .toByteArray().let(output::write)
    }

    override fun c(stream: FileInputStream): Any = try {
        Json.decodeFromString(SessionConfigs.serializer(), stream.readBytes().toString(Charsets.UTF_8))
    } catch (e: Exception) {
        // Read and parse failures, such as malformed JSON, are rethrown as c_2 with this message
        // and the original exception as the cause.
        throw c_2("Cannot parse session configs", e)
    }
}
