/*
 * Wraps one target object and an integer kind so that a single class can serve as an
 * image-available callback, a boolean test and a one-argument apply. Each override casts target to
 * the type that the kind calls for, so a wrong pairing fails with ClassCastException when the
 * method is called, not when the adapter is built. apply forwards to the target's invoke, and for
 * some kinds it drops that result and returns a fixed value instead, while test reads the invoke
 * result as a Boolean.
 */
package app.products.state

import app.core.i1_2
import app.core.j1_2
import android.media.Image
import app.classes.participants.InstagramEvent
import app.products.CategoryIdMapper
import app.products.ProductIdMapper
import app.screens.EventMapper
import app.tracking.FunctionDispatcher
import dialog.NotificationsEvent
import o8.SnackBarEvent
import p0.a_2
import ug.l_2
import ug.m_2

/**
 * Adapts a captured function to a stream mapper, a stream filter or an image listener;
 * [kind] selects which variant is used.
 */
class LambdaAdapter(
    funId: Int,
    instance: Any
) : l_2<Any, Any>,
    m_2<Any>,
    i1_2 {
    /**
     * Held untyped; its real type is fixed only by the cast chosen in each override.
     */
    val target = instance
    /**
     * Only apply and test branch on this; onImageAvailable ignores it and always treats target as
     * a_2.
     */
    val kind = funId

    override fun onImageAvailable(cameraFrame: j1_2) {
        val objectToAccess = target as a_2
        // The reads of fields d, g and h and the queueing all run while holding the monitor of
        // target's field a.
        synchronized(objectToAccess.a) {
            if (!objectToAccess.d) {
                val imageProxy = cameraFrame.acquireLatestImage()
                val mediaImage = if (imageProxy != null) imageProxy.image else null
                // When there is no frame or no underlying Image, the callback ends without
                // queueing anything.
                val image: Image = mediaImage ?: return@synchronized
                if (objectToAccess.g) {
                    val timestamp: Long = objectToAccess.h
                    // -1 counts as no timestamp, so the image keeps its own; for example, with g
                    // true and h = 5000, the image timestamp is overwritten with 5000.
                    if (timestamp != -1L) {
                        image.setTimestamp(timestamp)
                    }
                }
                objectToAccess.b.queueInputImage(image)
                return@synchronized
            }
            // Reached when d is true: no frame is acquired at all.
            return
        }
    }

    override fun test(p0: Any): Boolean {
        return when (kind) {
            // Only kind 25 uses CategoryIdMapper, and every other kind goes to ProductIdMapper;
            // the invoke result must be a Boolean or the cast throws.
            25 -> (target as CategoryIdMapper).invoke(p0) as Boolean
            else -> (target as ProductIdMapper).invoke(p0) as Boolean
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            0 -> (target as FunctionAdapter).invoke(p0)
            1 -> (target as FunctionAdapter).invoke(p0)
            2 -> (target as FunctionAdapter).invoke(p0)
            3 -> (target as FunctionAdapter).invoke(p0)
            4 -> (target as FunctionAdapter).invoke(p0)
            5 -> (target as FunctionAdapter).invoke(p0)
            6 -> (target as FunctionAdapter).invoke(p0)
            // The invoke result is dropped and an empty string is returned.
            7 -> {
                (target as FunctionAdapter).invoke(p0)
                ""
            }
            8 -> (target as FunctionAdapter).invoke(p0)
            9 -> (target as FunctionAdapter).invoke(p0)
            10 -> {
                (target as FunctionAdapter).invoke(p0)
                SnackBarEvent
            }
            // Kinds 12 and 19 are the only ones routed to FunctionDispatcher.
            12 -> (target as FunctionDispatcher).invoke(p0)
            13 -> (target as FunctionAdapter).invoke(p0)
            14 -> (target as FunctionAdapter).invoke(p0)
            15 -> (target as FunctionAdapter).invoke(p0)
            16 -> {
                (target as FunctionAdapter).invoke(p0)
                InstagramEvent
            }
            17 -> (target as FunctionAdapter).invoke(p0)
            // Kind 18 discards the EventMapper result and returns Unit.
            18 -> {
                (target as EventMapper).invoke(p0)
                Unit
            }
            19 -> (target as FunctionDispatcher).invoke(p0)
            20 -> {
                (target as EventMapper).invoke(p0)
                GoalDetailsState
            }
            21 -> {
                (target as EventMapper).invoke(p0)
                OnLoad
            }
            22 -> (target as EventMapper).invoke(p0)
            23 -> (target as EventMapper).invoke(p0)
            24 -> (target as EventMapper).invoke(p0)
            26 -> (target as CategoryIdMapper).invoke(p0)
            28 -> (target as ProductIdMapper).invoke(p0)
            else -> {
                (target as EventMapper).invoke(p0)
                // Kinds without their own branch, such as 11, 25 and 27, land here: the
                // EventMapper result is discarded and NotificationsEvent is returned.
                NotificationsEvent
            }
        }
    }
}
