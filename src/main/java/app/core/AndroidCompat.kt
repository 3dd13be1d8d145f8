/*
 * Exposes newer Android platform calls (device IDs, back-gesture events, fling velocities,
 * accessibility node data, bitmap gainmaps, line height) as static methods callable from Java,
 * each forwarding one call to the object it receives. Only applyOverrideSettings checks the SDK
 * level itself; the rest call straight through, so callers have to confine them to platform levels
 * that provide each method. No state is kept between calls.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent
import cameraopts.CaptureOptionsBuilder

object AndroidCompat {
  @JvmStatic
  fun getDeviceIdFallback(context: Context): Int {
        // Reads the same property as getDeviceIdOf, so both return the same ID for a given
        // context.
        return context.deviceId
    }
  @JvmStatic
  fun setLineHeightCompat(view: TextView, unit: Int, size: Float) {
        view.setLineHeight(unit, size)
    }
  @JvmStatic
  fun getBackProgress(backEvent: BackEvent): Float {
            return backEvent.progress
        }
  @JvmStatic
  fun getMaxFlingVelocity(configuration: ViewConfiguration, inputDeviceId: Int, axis: Int, source: Int): Int {
        // Limits are resolved per input device, axis and source and come back scaled for the
        // display, just as in getMinFlingVelocity.
        return configuration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source)
    }
  @JvmStatic
  fun getTouchY(backEvent: BackEvent): Float {
            return backEvent.touchY
        }
  @JvmStatic
  fun getTouchX(backEvent: BackEvent): Float {
            return backEvent.touchX
        }
  @JvmStatic
  fun getAxisVelocity(velocityTracker: VelocityTracker, axis: Int): Float {
        return velocityTracker.getAxisVelocity(axis)
    }
  @JvmStatic
  fun getContainerTitle(nodeInfo: AccessibilityNodeInfo): CharSequence? {
        return nodeInfo.containerTitle
    }
  @JvmStatic
  fun getDeviceIdOf(context: Context): Int {
        return context.deviceId
    }
  @JvmStatic
  fun copyBoundsInWindow(source: AccessibilityNodeInfo, destination: Rect) {
        // Fills the caller's Rect in place instead of returning a new one, overwriting whatever
        // bounds it held before.
        source.getBoundsInWindow(destination)
    }
  @JvmStatic
  fun isDataSensitive(nodeInfo: AccessibilityNodeInfo): Boolean {
        return nodeInfo.isAccessibilityDataSensitive
    }
  @JvmStatic
  fun applyOverrideSettings(builder: CaptureOptionsBuilder) {
        // Below SDK 34 the builder is left untouched, so no value for this request key is set at
        // all.
        if (Build.VERSION.SDK_INT >= 34) {
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1)
        }
    }
  @JvmStatic
  fun getSwipeEdge(backEvent: BackEvent): Int {
            return backEvent.swipeEdge
        }
  @JvmStatic
  fun hasGainmap(bitmap: Bitmap): Boolean {
        return bitmap.hasGainmap()
    }
  @JvmStatic
  fun deviceContextFor(context: Context, f: Int): Context {
        return context.createDeviceContext(f)
    }
  @JvmStatic
  fun getMinFlingVelocity(configuration: ViewConfiguration, inputDeviceId: Int, axis: Int, source: Int): Int {
        return configuration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source)
    }
  @JvmStatic
  fun scrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }
}
