package imaging

import common.ImageQueue

/** Hands the images of a reader on, counting under [lock] the images not yet processed. */
interface ImageQueueForwarder {
    val lock: Any
    var pendingCount: Int

    fun processImages(reader: ImageQueue)
}
