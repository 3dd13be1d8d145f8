/*
 * Looks up a camera's recording profile by camera id and quality level, through any
 * implementation.
 */
package app.delegate

import android.media.CamcorderProfile

/** Gives the camera's recording profiles. */
interface CamcorderProfileProvider {
    fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile?

    fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean
}
