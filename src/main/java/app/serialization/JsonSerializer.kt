/*
 * Converts values to and from strings using the passed serializer objects. Decoding parses one
 * value, then requires that only spaces, tabs, CR or LF remain. Encoding seeds a builder with a
 * char array taken from a shared pool, or a new 128-char array if none is free, and calls
 * builder.i() in a finally block. Default is one shared instance; its configuration, module
 * registry and cache are created once.
 */
package app.serialization

import androidx.appcompat.widget.t_2
import androidx.datastore.preferences.protobuf.j_2
import androidx.room.b0_2
import com.google.android.gms.internal.measurement.p4_2
import contracts.ContractsRouteState
import dh.v0_2
import emptymodules.EmptyModules
import app.error.a_2
import lexing.JsonNullMode
import ml.f_2
import ml.i
import modules.ModuleRegistry
import pools.BufferPools
import structures.ArrayQueue

class JsonSerializer {

    @JvmField
    val configuration: v0_2 = v0_2()

    @JvmField
    val serializersModule: ModuleRegistry = EmptyModules.instance

    @JvmField
    val cache: ContractsRouteState = ContractsRouteState(15)

    fun <T> decodeFromString(deserializer: a_2<T>, string: String): T {
        val lexer = JsonNullMode(string)
        val result = t_2(this, i.OBJ, lexer, deserializer.schema()).n(deserializer)

        // Only whitespace may follow the parsed value.
        val source = lexer.source as String
        // A position of -1 is handled the same as reaching the end of the input.
        var position = lexer.position
        var tokenClass: Byte
        while (true) {
            // Reset on every pass, so 10 survives only when the input runs out. For example, "{}
            // \n" ends with 10 and does not fail.
            tokenClass = 10
            if (position == -1 || position >= source.length) {
                lexer.position = source.length
                break
            }
            val next = position + 1
            val ch = source[position]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                // Moves past the offending character so the error can show string[position - 1].
                // For example, "{} x" reports x.
                lexer.position = next
                tokenClass = f_2.b(ch)
                break
            }
            position = next
        }
        if (tokenClass != 10.toByte()) {
            lexer.fail("Expected EOF after parsing, but had " + string[lexer.position - 1] + " instead")
        }
        return result
    }

    fun <T> encodeToString(serializer: a_2<T>, value: T): String {
        val builder = b0_2(5, 0.toByte())

        // Reuse a pooled char buffer when one is available.
        val pool: j_2 = BufferPools.chars
        var buffer: CharArray? = null
        // Taking an array under the pool lock means two threads cannot remove the same array.
        synchronized(pool) {
            val arrays = pool.b as ArrayQueue<*>
            val taken = (if (arrays.isEmpty()) null else arrays.removeLast()) as CharArray?
            if (taken != null) {
                pool.a -= taken.size
                buffer = taken
            }
        }
        builder.Z = buffer ?: CharArray(128)

        try {
            // The array has one slot for each entry of i.
            val composers = arrayOfNulls<a3.b_2>(i.entries.size)
            val writer = p4_2(builder, 6, false)
            a3.b_2(writer, this, i.OBJ, composers).write(serializer, value)
            return builder.toString()
        } finally {
            // This runs even when writing throws.
            builder.i()
        }
    }

    companion object {
        @JvmField
        val Default = JsonSerializer()
    }
}
