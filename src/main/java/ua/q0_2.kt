// Restored short name of CameraX's focus and metering action and its builder (one name in the sources).
package ua

import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import java.util.concurrent.TimeUnit
import y.z0_2

/**
 * A focus and metering request at one point. Built from the point (the builder), then from the
 * builder (the action); [b] is the time after which the camera cancels it, in milliseconds.
 */
class q0_2 private constructor(val point: z0_2, var b: Long) {

    /** The builder at [point], with CameraX's default of 5 seconds before the request is cancelled. */
    constructor(point: z0_2) : this(point, TimeUnit.SECONDS.toMillis(5))

    /** The action that [builder] describes. */
    constructor(builder: q0_2) : this(builder.point, builder.b)

    /** The CameraX action: auto-focus, auto-exposure and white balance at the point. */
    fun toAction(): FocusMeteringAction =
        FocusMeteringAction.Builder(point.toMeteringPoint())
            .setAutoCancelDuration(b, TimeUnit.MILLISECONDS)
            .build()

    private fun z0_2.toMeteringPoint(): MeteringPoint {
        // MeteringPoint's constructor is package-private in CameraX; its factories build it the
        // same way, with the default point size.
        val constructor = MeteringPoint::class.java.getDeclaredConstructor(
            Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
            android.util.Rational::class.java
        )
        constructor.isAccessible = true
        return constructor.newInstance(a, b, MeteringPointFactory.getDefaultPointSize(), c)
    }
}
