/*
 * Reads the stream to its end in 8192-byte chunks. The buffer starts at the larger of 8192 and
 * available(). The loop stops when read returns -1.
 */
package app.support

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException

@Throws(IOException::class)
internal fun FileInputStream.readAllBytes(): ByteArray {
    val out: ByteArrayOutputStream = ByteArrayOutputStream(Math.max(8192, available()))
    val temp: ByteArray = ByteArray(8192)
    var read: Int = this.read(temp)
    while (read >= 0) {
        out.write(temp, 0, read)
        read = this.read(temp)
    }
    return out.toByteArray()
}
