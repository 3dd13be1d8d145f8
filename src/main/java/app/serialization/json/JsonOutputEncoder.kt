/*
 * Writes JSON text straight into the character buffer held by an OutputComposer. It adds
 * separators and quotes for each element, escapes strings in place, and writes a type
 * discriminator as the first member of a structure. An encoder is reused for nested structures of
 * the same mode, and a shared per-mode cache lets one instance per mode be handed back. The second
 * constructor fills the same fields with other objects: an executor, a diagnostics callback, a
 * file and a profile version. openStream and postResult read those fields back.
 */
package app.serialization.json

import android.content.res.AssetManager
import android.os.Build
import androidx.room.TextBuffer
import app.serialization.ClassDiscriminator
import app.serialization.JsonSerializer
import app.serialization.PolyMode
import com.google.android.gms.internal.measurement.OutputComposer
import config.JsonSettings
import descriptors.DetectorSymbol
import descriptors.PrimitiveKinds
import encoding.JsonCharMappings
import encoding.JsonInternalKt
import encoding.StructureMode
import serializers.ValueSerializer
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

/**
 * JSON encoder writing straight into the composer's character buffer.
 * The second constructor reuses the same fields to open profile assets and post results.
 */
class JsonOutputEncoder {
    /**
     * Type name paired with polymorphicDiscriminator; when null, beginStructure uses the
     * descriptor's serialName instead.
     */
    @JvmField
    var polymorphicSerialName: Serializable? = null

    /**
     * When true, encodeInt and encodeLong write the number as a quoted string; encodeElement sets
     * it for map keys and for the first element of mode 3.
     */
    @JvmField
    var forceQuoting = false

    // Composer, or the executor that receives results.
    @JvmField
    val output: Any?

    // Json instance, or the diagnostics callback.
    @JvmField
    val json: Any?

    @JvmField
    var polymorphicDiscriminator: String? = null

    // Configuration of the json instance, or the profile file.
    @JvmField
    val configuration: Any?

    // Structure mode, or the profile version for this SDK level.
    @JvmField
    val mode: Serializable?

    @JvmField
    var modeReuseCache: Any? = null

    /**
     * The new encoder puts itself into the cache at its mode's ordinal, replacing any earlier
     * entry, so later beginStructure calls for that mode can return it.
     */
    constructor(
        composer: OutputComposer, json: JsonSerializer, mode: StructureMode,
        modeReuseCache: Array<JsonOutputEncoder?>?
    ) {
        output = composer
        this.json = json
        this.mode = mode
        this.modeReuseCache = modeReuseCache
        configuration = json.configuration
        val ordinal = mode.ordinal
        if (modeReuseCache != null) {
            val cached = modeReuseCache[ordinal]
            if (cached != null || cached !== this) {
                modeReuseCache[ordinal] = this
            }
        }
    }

    constructor(
        manager: AssetManager?, executor: Executor?, diagnostics: ProfileDiagnostics?,
        profilePath: String?, file: File?
    ) {
        forceQuoting = false
        output = executor
        json = diagnostics
        polymorphicDiscriminator = profilePath
        configuration = file
        val sdk = Build.VERSION.SDK_INT
        // SDK 33 gets FOR_API_31, SDK 29 or 30 get FOR_API_29, and SDK 28 or lower gets null.
        mode = if (sdk >= 31) ProfileVersions.FOR_API_31 else if (sdk != 29 && sdk != 30) null else ProfileVersions.FOR_API_29
    }

    /**
     * Switches the structure mode from the descriptor, writes that mode's opening characters and
     * marks the composer so the first element gets no leading comma.
     */
    fun beginStructure(descriptor: DetectorSymbol): JsonOutputEncoder {
        val cache = modeReuseCache as Array<JsonOutputEncoder?>?
        val format = json as JsonSerializer
        val newMode = JsonInternalKt.switchMode(descriptor, format)
        val composer = output as OutputComposer
        composer.print(newMode.begin)
        composer.writingFirst = true
        val discriminator = polymorphicDiscriminator
        // A pending discriminator from encodeSerializableValue becomes the first member, for
        // example "type":"Dog". It is then cleared so that nested structures do not repeat it.
        if (discriminator != null) {
            val serialName = polymorphicSerialName as String?
            val typeName = serialName ?: descriptor.serialName
            composer.nextItem()
            encodeString(discriminator)
            composer.print(':')
            encodeString(typeName)
            polymorphicDiscriminator = null
            polymorphicSerialName = null
        }
        // Nested structures in the same mode share this encoder and its state, such as
        // forceQuoting.
        if (mode === newMode) {
            return this
        }
        if (cache != null) {
            val cached = cache[newMode.ordinal]
            if (cached != null) {
                return cached
            }
        }
        // A new encoder for the new mode puts itself into the cache, so the next structure in that
        // mode reuses it.
        return JsonOutputEncoder(composer, format, newMode, cache)
    }

    /**
     * Writes the separators and any key that come before an element's value. Each mode handles
     * this differently, and every encode*Element method calls it before writing the value.
     */
    fun encodeElement(descriptor: DetectorSymbol, index: Int) {
        val composer = output as OutputComposer
        when ((mode as StructureMode).ordinal) {
            1 -> {
                if (!composer.writingFirst) {
                    composer.print(',')
                }
                composer.nextItem()
            }

            // Entries alternate between a key (even index) and its value (odd index).
            2 -> {
                // The first entry gets no comma; its key is quoted, so an Int key 5 is written as
                // "5".
                if (composer.writingFirst) {
                    forceQuoting = true
                    composer.nextItem()
                } else {
                    // Index 2 starts a new entry after a comma and quotes the key, while index 3
                    // follows its key after ": " and is written unquoted.
                    forceQuoting = if (index % 2 == 0) {
                        composer.print(',')
                        composer.nextItem()
                        true
                    } else {
                        composer.print(':')
                        composer.space()
                        false
                    }
                }
            }

            3 -> {
                // Mode 3 holds exactly two elements: the first is quoted and the second follows ",
                // " unquoted.
                if (index == 0) {
                    forceQuoting = true
                }
                if (index == 1) {
                    composer.print(',')
                    composer.space()
                    forceQuoting = false
                }
            }

            else -> {
                if (!composer.writingFirst) {
                    composer.print(',')
                }
                composer.nextItem()
                // For other modes, the element name is written quoted and then followed by ": ".
                JsonInternalKt.writeDescriptorName(descriptor, json as JsonSerializer)
                encodeString(descriptor.getElementName(index))
                composer.print(':')
                composer.space()
            }
        }
    }

    fun encodeInt(value: Int) {
        // Under forceQuoting, 42 is written as "42"; otherwise the digits go straight into the
        // buffer.
        if (forceQuoting) {
            encodeString(value.toString())
            return
        }
        ((output as OutputComposer).writer as TextBuffer).write(value.toLong().toString())
    }

    fun encodeLong(value: Long) {
        if (forceQuoting) {
            encodeString(value.toString())
            return
        }
        ((output as OutputComposer).writer as TextBuffer).write(value.toString())
    }

    fun encodeLongElement(descriptor: DetectorSymbol, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    fun encodeNull() {
        val composer = output as OutputComposer
        (composer.writer as TextBuffer).write("null")
    }

    fun encodeNullableSerializableElement(
        descriptor: DetectorSymbol, index: Int, serializer: ValueSerializer<Any?>, value: Any?
    ) {
        // A null value is skipped entirely, key included, unless the configuration sets
        // encodeDefaults.
        if (value == null && !(configuration as JsonSettings).encodeDefaults) {
            return
        }
        encodeElement(descriptor, index)
        // A nullable serializer handles null itself; for a non-nullable one, a null value is
        // written as the literal null.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer, value)
        } else if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    fun encodeSerializableElement(
        descriptor: DetectorSymbol, index: Int, serializer: ValueSerializer<Any?>, value: Any?
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    fun encodeSerializableValue(serializer: ValueSerializer<Any?>, value: Any?) {
        // For example, with polyMode ordinal 1 and a class kind, the configured discriminator name
        // is paired with the serializer's serialName. The next beginStructure then writes that
        // pair first.
        val settings = (json as JsonSerializer).configuration
        // Only polyMode ordinal 1 adds a discriminator, and never for LIST or MAP kinds. A
        // ClassDiscriminator annotation overrides the configured name.
        val discriminator: String? = when ((settings.polyMode as PolyMode).ordinal) {
            0 -> null

            1 -> {
                val kind = serializer.descriptor.kind
                if (kind != PrimitiveKinds.LIST && kind != PrimitiveKinds.MAP) {
                    val classDiscriminator =
                        serializer.descriptor.annotations.firstOrNull { it is ClassDiscriminator } as ClassDiscriminator?
                    classDiscriminator?.discriminator() ?: settings.classDiscriminator as String?
                } else {
                    null
                }
            }

            2 -> null

            else -> throw NoWhenBranchMatchedException()
        }
        if (discriminator != null) {
            val serialName = serializer.descriptor.serialName
            polymorphicDiscriminator = discriminator
            polymorphicSerialName = serialName
        }
        serializer.serialize(this, value)
        // A value that opened no structure leaves the discriminator unused, so it is dropped here.
        if (discriminator != null) {
            polymorphicDiscriminator = null
            polymorphicSerialName = null
        }
    }

    /**
     * Takes a fast path: it copies the whole value after an opening quote, scans it, and closes
     * the quote at the end when no character needs escaping. At the first character that does need
     * escaping, it rewrites from that character onward, one character at a time.
     */
    fun encodeString(value: String) {
        val composer = output as OutputComposer
        val buffer = composer.writer as TextBuffer
        buffer.ensureCapacity(buffer.size, value.length + 2)
        val chars = buffer.array as CharArray
        val start = buffer.size
        val firstChar = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, firstChar, 0, length)
        val end = length + firstChar
        var index = firstChar
        while (index < end) {
            val ch = chars[index]
            val markers = JsonCharMappings.escapeMarkers
            // A character needs escaping only if its code is inside the marker table and its
            // marker is nonzero; codes past the table are copied as they are.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                index++
                continue
            }
            // Escaping needed: rewrite the rest of the string, growing the buffer as it goes.
            for (charIndex in index - firstChar until value.length) {
                buffer.ensureCapacity(index, 2)
                val current = value[charIndex]
                val escapeMarkers = JsonCharMappings.escapeMarkers
                if (current.code < escapeMarkers.size) {
                    val marker = escapeMarkers[current.code]
                    if (marker.toInt() != 0) {
                        // Marker 1 means a multi-character escape taken from escapeStrings; any
                        // other nonzero marker is written as a backslash followed by the marker
                        // character.
                        if (marker.toInt() == 1) {
                            val escaped = JsonCharMappings.escapeStrings[current.code]!!
                            buffer.ensureCapacity(index, escaped.length)
                            escaped.toCharArray(buffer.array as CharArray, index, 0, escaped.length)
                            index = escaped.length + index
                            buffer.size = index
                            continue
                        }
                        val escapedChars = buffer.array as CharArray
                        escapedChars[index] = '\\'
                        escapedChars[index + 1] = marker.toInt().toChar()
                        index += 2
                        buffer.size = index
                        continue
                    }
                }
                (buffer.array as CharArray)[index] = current
                index++
            }
            // The closing quote goes after the last character the slow path wrote, and size then
            // counts past it.
            buffer.ensureCapacity(index, 1)
            (buffer.array as CharArray)[index] = '"'
            buffer.size = index + 1
            return
        }
        chars[end] = '"'
        buffer.size = end + 1
    }

    fun encodeStringElement(descriptor: DetectorSymbol, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    fun endStructure(descriptor: DetectorSymbol) {
        val composer = output as OutputComposer
        // Clearing writingFirst before the closing characters makes the enclosing structure put a
        // comma before its next element.
        composer.writingFirst = false
        composer.print((mode as StructureMode).end)
    }

    @Throws(IOException::class)
    fun openStream(manager: AssetManager, path: String): FileInputStream? {
        return try {
            // openFd works only on assets stored uncompressed. A FileNotFoundException that
            // mentions compression is reported to the diagnostics callback, and every
            // FileNotFoundException returns null.
            manager.openFd(path).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            if (message != null && message.contains("compressed")) {
                (json as ProfileDiagnostics).onCompressedProfile()
            }
            null
        }
    }

    /**
     * The result is built on the calling thread and handed to the executor stored in output by the
     * second constructor.
     */
    fun postResult(code: Int, data: Serializable?) {
        (output as Executor).execute(ResultRunnable(code, 0, this, data))
    }

    fun shouldEncodeElementDefault(descriptor: DetectorSymbol?): Boolean {
        // Always false, so this encoder never asks for an element to be written only because it
        // has its default value.
        return false
    }
}
