package p0

import android.media.ImageWriter

/**
 * Where camera frames are queued for reprocessing: each frame that arrives goes into [b] while
 * the writer is open. All fields are read and written under the lock [a].
 */
class a_2(
    /** The writer the frames are queued into. */
    val b: ImageWriter,
) {
    /** The lock guarding every field. */
    val a = Any()

    /** Set once the writer is closed: frames arriving after that are dropped. */
    var d = false

    /** Whether queued frames get the timestamp [h] instead of their own. */
    var g = false

    /** The timestamp given to queued frames; -1 means none. */
    var h = -1L

    /** Closes the writer; frames arriving afterwards are dropped. */
    fun close() {
        synchronized(a) {
            if (!d) {
                d = true
                b.close()
            }
        }
    }
}
