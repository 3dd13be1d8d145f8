package transport

import com.google.android.datatransport.cct.internal.LogResponse
import java.io.Reader

/** Reads the log server's JSON reply: [Reply.value] is how long to wait before the next upload (ms). */
object Decoder {

    class Reply(val value: Long)

    fun read(reader: Reader): Reply = Reply(LogResponse.fromJson(reader).nextRequestWaitMillis)
}
