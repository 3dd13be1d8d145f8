package a2

import java.io.FileInputStream

/**
 * A data store's serializer: [a] gives the default value, [b] writes a value to the output and
 * [c] reads one from the file's stream.
 */
interface l1_2 {
    fun a(): Any
    fun b(config: Any, output: u1_2)
    fun c(stream: FileInputStream): Any
}
